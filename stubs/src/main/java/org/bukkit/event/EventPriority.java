// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.event;

/**
 * Handlers are called from the lowest to the highest.
 */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
