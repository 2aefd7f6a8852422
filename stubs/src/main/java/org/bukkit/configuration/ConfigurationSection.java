// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map read from YAML, whose values are found by dotted paths such as "List.KEY.MaxUsages". A
 * missing value, or one of another type, reads as false, 0, null or an empty list.
 */
public class ConfigurationSection {

    private final Map<?, ?> values;

    protected ConfigurationSection(Map<?, ?> values) {
        this.values = values;
    }

    private Object get(String path) {
        Object value = values;
        for(String part : path.split("\\.")) {
            if(!(value instanceof Map<?, ?> map)) {
                return null;
            }
            value = map.get(part);
        }
        return value;
    }

    /**
     * The direct children only, keyed by their names; deep is not supported.
     */
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> children = new LinkedHashMap<>();
        values.forEach((key, value) -> children.put(String.valueOf(key), value));
        return children;
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }

    public int getInt(String path) {
        return get(path) instanceof Number value ? value.intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> strings = new ArrayList<>();
        if(get(path) instanceof List<?> list) {
            for(Object value : list) {
                if(value != null && !(value instanceof Map || value instanceof List)) {
                    strings.add(value.toString());
                }
            }
        }
        return strings;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> map ? new ConfigurationSection(map) : null;
    }
}
