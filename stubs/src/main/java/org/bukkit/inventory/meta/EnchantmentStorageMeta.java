// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * An enchanted book's meta: the enchantments it holds are stored ones, kept apart from getEnchants.
 */
public class EnchantmentStorageMeta extends ItemMeta {

    private Map<Enchantment, Integer> storedEnchants = new LinkedHashMap<>();

    /**
     * A copy of the stored enchantments with their levels.
     */
    public Map<Enchantment, Integer> getStoredEnchants() {
        return new LinkedHashMap<>(storedEnchants);
    }

    /**
     * Without ignoreLevelRestriction, a level above the enchantment's maximum is refused.
     */
    public boolean addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        if(!ignoreLevelRestriction && (level < 1 || level > enchantment.getMaxLevel())) {
            return false;
        }
        storedEnchants.put(enchantment, level);
        return true;
    }

    @Override
    public EnchantmentStorageMeta clone() {
        EnchantmentStorageMeta copy = (EnchantmentStorageMeta) super.clone();
        copy.storedEnchants = new LinkedHashMap<>(storedEnchants);
        return copy;
    }
}
