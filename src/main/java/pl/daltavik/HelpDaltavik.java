package pl.daltavik;

import org.bukkit.Bukkit;

/**
 * Console log helpers. Each message gets a colored plugin-name prefix in front of it.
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

}
