package pl.daltavik.Containers;

import org.bukkit.enchantments.Enchantment;

/**
 * One enchantment with its level, as read from a "enchantKey;level" entry of the config.
 */
public class SimpleEnchant {

    private final Enchantment enchantment;
    private final int level;

    public SimpleEnchant(Enchantment enchantment, int level) {
        this.enchantment = enchantment;
        this.level = level;
    }

    public Enchantment getEnchantment() {
        return enchantment;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return "SimpleEnchant{" +
                "enchantment=" + enchantment +
                ", level=" + level +
                '}';
    }
}
