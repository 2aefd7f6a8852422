// Stand-in of the Bukkit API, which no registry here serves: a short list of enchantments.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public final class Enchantment {

    private static final Map<NamespacedKey, Enchantment> BY_KEY = new HashMap<>();

    public static final Enchantment EFFICIENCY = new Enchantment("efficiency", 5);
    public static final Enchantment MENDING = new Enchantment("mending", 1);
    public static final Enchantment SHARPNESS = new Enchantment("sharpness", 5);
    public static final Enchantment UNBREAKING = new Enchantment("unbreaking", 3);

    private final NamespacedKey key;
    private final int maxLevel;

    private Enchantment(String name, int maxLevel) {
        this.key = NamespacedKey.fromString(name);
        this.maxLevel = maxLevel;
        BY_KEY.put(key, this);
    }

    /**
     * The enchantment with that key, or null when there is none.
     */
    public static Enchantment getByKey(NamespacedKey key) {
        return BY_KEY.get(key);
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
