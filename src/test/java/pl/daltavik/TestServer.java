package pl.daltavik;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.AbstractVillager;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantRecipe;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Enables the plug-in through the server stand-in, as a server does, and makes villagers with
 * trades for the tests.
 */
final class TestServer {

    static final List<String> LOG = new ArrayList<>();

    static {
        Logger.getLogger("Minecraft").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                LOG.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    static Path configFile(Path folder) {
        return folder.resolve("plugins/VillagersTradeManager/config.yml");
    }

    /**
     * Enables the plug-in in folder, with config as its config.yml, or the default one when null.
     */
    static void start(Path folder, String config) throws Exception {
        if(config != null) {
            Files.createDirectories(configFile(folder).getParent());
            Files.writeString(configFile(folder), config);
        }
        LOG.clear();
        Server.start(folder.toFile());
    }

    /**
     * A trade whose result carries the given enchantments at level 1, stored ones on a book.
     */
    static MerchantRecipe trade(Material material, int uses, int maxUses, Enchantment... enchants) {
        ItemStack item = new ItemStack(material);
        ItemMeta itemMeta = item.getItemMeta();
        for(Enchantment enchant : enchants) {
            if(itemMeta instanceof EnchantmentStorageMeta) {
                ((EnchantmentStorageMeta) itemMeta).addStoredEnchant(enchant, 1, false);
            } else {
                itemMeta.addEnchant(enchant, 1, false);
            }
        }
        item.setItemMeta(itemMeta);
        return new MerchantRecipe(item, uses, maxUses, true, 1, 0.05f);
    }

    static Villager villager(Villager.Profession profession, MerchantRecipe... trades) {
        Villager villager = new Villager(profession);
        villager.setRecipes(List.of(trades));
        return villager;
    }

    /**
     * Each trade as "MATERIAL {enchantments} uses/maxUses", with an enchanted book's stored ones.
     */
    static List<String> trades(AbstractVillager villager) {
        List<String> trades = new ArrayList<>();
        for(MerchantRecipe recipe : villager.getRecipes()) {
            ItemMeta itemMeta = recipe.getResult().getItemMeta();
            trades.add(recipe.getResult().getType() + " " + (itemMeta instanceof EnchantmentStorageMeta
                    ? ((EnchantmentStorageMeta) itemMeta).getStoredEnchants() : itemMeta.getEnchants()) + " "
                    + recipe.getUses() + "/" + recipe.getMaxUses());
        }
        return trades;
    }
}
