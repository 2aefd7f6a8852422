// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta implements Cloneable {

    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private PersistentDataContainer container = new PersistentDataContainer();

    /**
     * A copy of the enchantments with their levels.
     */
    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    /**
     * Without ignoreLevelRestriction, a level above the enchantment's maximum is refused.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        if(!ignoreLevelRestriction && (level < 1 || level > enchantment.getMaxLevel())) {
            return false;
        }
        enchants.put(enchantment, level);
        return true;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return container;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.container = new PersistentDataContainer(container);
            return copy;
        } catch(CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
