// Stand-in of the Bukkit API, which no registry here serves: a YAML file read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

    private FileConfiguration(Map<?, ?> values) {
        super(values);
    }

    /**
     * Reads a YAML document; an empty one gives an empty configuration.
     */
    public static FileConfiguration load(InputStream in) {
        Map<?, ?> values = new Yaml().load(in);
        return new FileConfiguration(values == null ? Map.of() : values);
    }
}
