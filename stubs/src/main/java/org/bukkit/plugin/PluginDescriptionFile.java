// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.Reader;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile extends YamlConfiguration {
    /**
     * Missing required keys pass unchecked, unlike Bukkit.
     */
    public PluginDescriptionFile(Reader reader) { super(reader); }

    public String getName() { return getString("name"); }

    public String getVersion() { return getString("version"); }
}
