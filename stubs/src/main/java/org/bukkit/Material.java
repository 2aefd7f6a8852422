// Stand-in of the Bukkit API, which no registry here serves: a short list of items.
package org.bukkit;

public enum Material {
    BOOK, BREAD, DIAMOND_SWORD, EMERALD, ENCHANTED_BOOK, IRON_SWORD, PAPER, WHEAT;

    /**
     * The material of exactly that name, or null when there is none.
     */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
