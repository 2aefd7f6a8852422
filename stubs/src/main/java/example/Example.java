// The start, doing the Minecraft server's part and no more (no server can be had here): it enables
// the plug-in from plugin.yml with its data folder under the current directory, gives a villager
// the trades named on the command line, fires one event at it and prints its trades afterwards.
package example;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.entity.VillagerAcquireTradeEvent;
import org.bukkit.event.entity.VillagerCareerChangeEvent;
import org.bukkit.event.entity.VillagerReplenishTradeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantRecipe;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public final class Example {

    private static final String USAGE = "usage: PROFESSION right-click|acquire|restock|career=PROFESSION"
            + " MATERIAL[,enchantKey=level...][,maxUses]...";

    public static void main(String[] args) throws Exception {
        if(args.length < 3) {
            System.err.println(USAGE);
            System.exit(2);
        }
        Server.start(new File("."));
        Villager villager = new Villager(Villager.Profession.valueOf(args[0]));
        List<MerchantRecipe> recipes = new ArrayList<>();
        for(int i = 2; i < args.length; i++) {
            recipes.add(trade(args[i]));
        }
        villager.setRecipes(recipes);

        if(args[1].equals("right-click")) {
            Bukkit.getPluginManager().callEvent(new PlayerInteractEntityEvent(new Player(), villager));
        } else if(args[1].equals("acquire")) {
            Bukkit.getPluginManager().callEvent(new VillagerAcquireTradeEvent(villager));
        } else if(args[1].equals("restock")) {
            Bukkit.getPluginManager().callEvent(new VillagerReplenishTradeEvent(villager));
        } else if(args[1].startsWith("career=")) {
            Bukkit.getPluginManager().callEvent(new VillagerCareerChangeEvent(villager));
            // The stub's setProfession only swaps the profession, so the trades given on the
            // command line stay and are printed afterwards; on a real server, a change of
            // profession makes the game drop the villager's old offers.
            villager.setProfession(Villager.Profession.valueOf(args[1].substring("career=".length())));
            Bukkit.getScheduler().tick();
        } else {
            System.err.println(USAGE);
            System.exit(2);
        }

        for(MerchantRecipe recipe : villager.getRecipes()) {
            System.out.println(recipe.getResult().getType() + " " + enchants(recipe.getResult().getItemMeta())
                    + " uses " + recipe.getUses() + "/" + recipe.getMaxUses());
        }
    }

    /**
     * An enchanted book's stored enchantments, or else the item's own.
     */
    private static Map<Enchantment, Integer> enchants(ItemMeta itemMeta) {
        if(itemMeta instanceof EnchantmentStorageMeta) {
            return ((EnchantmentStorageMeta) itemMeta).getStoredEnchants();
        }
        return itemMeta.getEnchants();
    }

    /**
     * Reads MATERIAL[,enchantKey=level...][,maxUses], e.g. DIAMOND_SWORD,minecraft:sharpness=3,12;
     * max uses are 12 when not given, and an enchanted book stores its enchantments. The trade costs
     * an emerald.
     */
    private static MerchantRecipe trade(String text) {
        String[] parts = text.split(",");
        ItemStack item = new ItemStack(Material.valueOf(parts[0]));
        ItemMeta itemMeta = item.getItemMeta();
        int maxUses = 12;
        for(int i = 1; i < parts.length; i++) {
            String[] enchant = parts[i].split("=");
            if(enchant.length != 2) {
                maxUses = Integer.parseInt(parts[i]);
                continue;
            }
            Enchantment enchantment = Enchantment.getByKey(NamespacedKey.fromString(enchant[0]));
            if(enchantment == null) {
                throw new IllegalArgumentException("Unknown enchantment: " + enchant[0]);
            }
            if(itemMeta instanceof EnchantmentStorageMeta) {
                ((EnchantmentStorageMeta) itemMeta).addStoredEnchant(enchantment, Integer.parseInt(enchant[1]), true);
            } else {
                itemMeta.addEnchant(enchantment, Integer.parseInt(enchant[1]), true);
            }
        }
        item.setItemMeta(itemMeta);
        MerchantRecipe recipe = new MerchantRecipe(item, 0, maxUses, true, 1, 0.05f);
        recipe.setIngredients(List.of(new ItemStack(Material.EMERALD)));
        return recipe;
    }
}
