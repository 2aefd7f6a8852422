package pl.daltavik;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Console log helpers. Each message gets a colored plugin-name prefix in front of it. Also reads and
 * writes an item's enchantments, which an enchanted book keeps as stored enchantments.
 */
public class HelpDaltavik {

    public static void errorLogToConsole(String info) {
        Bukkit.getLogger().severe("§d[VillagersTradeBlocker]§6" + info);
    }

    public static void warnLogToConsole(String info) {
        Bukkit.getLogger().warning("§d[VillagersTradeBlocker]§6 " + info);
    }

    public static void infoLogToConsole(String info) {
        Bukkit.getLogger().info("§d[VillagersTradeBlocker]§6" + info);
    }

    public static Map<Enchantment, Integer> getEnchants(ItemStack item) {
        ItemMeta itemMeta = item.getItemMeta();
        if(itemMeta instanceof EnchantmentStorageMeta) {
            return ((EnchantmentStorageMeta) itemMeta).getStoredEnchants();
        }
        return itemMeta.getEnchants();
    }

    /**
     * Passing true lets the level go past the enchantment's usual maximum.
     */
    public static void addEnchant(ItemMeta itemMeta, Enchantment enchantment, int level) {
        if(itemMeta instanceof EnchantmentStorageMeta) {
            ((EnchantmentStorageMeta) itemMeta).addStoredEnchant(enchantment, level, true);
        } else {
            itemMeta.addEnchant(enchantment, level, true);
        }
    }

}
