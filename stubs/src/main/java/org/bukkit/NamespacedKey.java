// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit;

import java.util.Locale;
import java.util.Objects;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A key "namespace:key"; a plug-in's keys have its name, lower-cased, as their namespace.
 */
public final class NamespacedKey {

    private final String namespace;
    private final String key;

    public NamespacedKey(JavaPlugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key.toLowerCase(Locale.ROOT));
    }

    private NamespacedKey(String namespace, String key) {
        this.namespace = namespace;
        this.key = key;
    }

    /**
     * Reads "namespace:key", or a bare "key" in the minecraft namespace.
     */
    public static NamespacedKey fromString(String string) {
        int colon = string.indexOf(':');
        if(colon < 0) {
            return new NamespacedKey("minecraft", string);
        }
        return new NamespacedKey(string.substring(0, colon), string.substring(colon + 1));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamespacedKey key && namespace.equals(key.namespace) && this.key.equals(key.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, key);
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
