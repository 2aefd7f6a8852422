/*
 * Plugin entry point. On enable it creates the containers manager, the config loader and the
 * recipe changer, then registers four event listeners, each of which receives this plugin. The
 * instance and the containers manager sit in static fields, so code without a plugin reference can
 * reach them through the static getters; both stay null until onEnable runs.
 */
package pl.daltavik;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import pl.daltavik.Containers.ContainersManager;
import pl.daltavik.Events.PlayerInteractEntity;
import pl.daltavik.Events.VillagerAcquireTrade;
import pl.daltavik.Events.VillagerCareerChange;
import pl.daltavik.Events.VillagerReplenishTrade;

public final class VillagersTradeManager extends JavaPlugin {

    private static VillagersTradeManager instance;
    private ConfigsAndData configsAndData;
    private static ContainersManager containersManager;
    private RecipeChanger recipeChanger;
    @Override
    public void onEnable() {
        instance = this;
        containersManager = new ContainersManager(this);
        // This is built after the containers manager and before the recipe changer, and its
        // constructor reads the whole config at once.
        configsAndData = new ConfigsAndData(this);
        recipeChanger = new RecipeChanger(this);

        // Registered last, so events only reach the listeners once the config and recipe changer
        // exist.
        Bukkit.getPluginManager().registerEvents(new PlayerInteractEntity(this), this);
        Bukkit.getPluginManager().registerEvents(new VillagerAcquireTrade(this), this);
        Bukkit.getPluginManager().registerEvents(new VillagerReplenishTrade(this), this);
        Bukkit.getPluginManager().registerEvents(new VillagerCareerChange(this), this);
    }

    @Override
    public void onDisable() {

    }

    public ConfigsAndData getConfigsAndData() {
        return configsAndData;
    }

    public RecipeChanger getRecipeChanger() {
        return recipeChanger;
    }

    public static ContainersManager getContainersManager() {
        return containersManager;
    }

    public static VillagersTradeManager getInstance() {
        return instance;
    }
}
