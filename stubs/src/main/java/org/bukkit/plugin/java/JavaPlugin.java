// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private YamlConfiguration config;
    private Logger logger;

    public void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        configFile = new File(dataFolder, "config.yml");
        logger = Logger.getLogger(description.getName());
    }

    public void onEnable() {
    }

    public InputStream getResource(String filename) { return getClass().getClassLoader().getResourceAsStream(filename); }

    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        configFile.getParentFile().mkdirs();
        try (InputStream stream = getResource("config.yml")) {
            Files.copy(stream, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public YamlConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        // Unlike Bukkit, a missing file throws instead of giving an empty config. The bundled
        // config.yml is also not set as defaults, so absent keys read as null or as the caller's
        // default.
        try (Reader reader = new FileReader(configFile)) {
            config = YamlConfiguration.loadConfiguration(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Command getCommand(String name) { return server.getPluginCommand(name); }

    public Server getServer() { return server; }

    public String getName() { return description.getName(); }

    public PluginDescriptionFile getDescription() { return description; }

    public Logger getLogger() { return logger; }
}
