// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private String name;
    private File dataFolder;
    private FileConfiguration config;

    /**
     * The host's part, done by Server.start before onEnable.
     */
    public final void init(String name, File dataFolder) {
        this.name = name;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return name;
    }

    /**
     * Loaded on the first call, from the data folder's config.yml where it exists, else from the
     * config.yml bundled with the plug-in.
     */
    public FileConfiguration getConfig() {
        if(config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        try(InputStream in = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml")) {
            config = FileConfiguration.load(in);
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Copies the bundled config.yml into the data folder, only when no file is there.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if(file.exists()) {
            return;
        }
        try(InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(dataFolder.toPath());
            Files.copy(in, file.toPath());
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
