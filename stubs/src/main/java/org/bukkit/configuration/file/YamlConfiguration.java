// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.Reader;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Object root;

    /**
     * Malformed YAML throws from SnakeYAML here; Bukkit's loadConfiguration logs it and returns an
     * empty configuration.
     */
    protected YamlConfiguration(Reader reader) { root = new Yaml().load(reader); }

    public static YamlConfiguration loadConfiguration(Reader reader) { return new YamlConfiguration(reader); }

    public Object get(String path) {
        Object node = root;
        for (String part : path.split("\\.")) node = node instanceof Map<?, ?> section ? section.get(part) : null;
        return node;
    }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) { return Objects.toString(get(path), def); }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }

    public double getDouble(String path, double def) { return get(path) instanceof Number value ? value.doubleValue() : def; }
}
