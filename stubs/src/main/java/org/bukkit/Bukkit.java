// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Static gate to the running server, which Server.start sets.
 */
public final class Bukkit {

    static Server server;

    private Bukkit() {
    }

    public static Logger getLogger() {
        return server.getLogger();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }
}
