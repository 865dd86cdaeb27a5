/*
 * Plugin entry point: it loads the bundled git metadata, hands itself to the item helper, writes
 * the default config if it is absent and loads the entity names. It then wires up the command and
 * the block listener, after the helper already has the plugin.
 */
package net.sysarel.silktouchspawners;

import java.io.InputStreamReader;

import net.sysarel.silktouchspawners.commands.PluginCommand;
import net.sysarel.silktouchspawners.listeners.SpawnerBlockListener;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SilkTouchSpawners extends JavaPlugin {
    private YamlConfiguration git;
    private YamlConfiguration entityTranslationConfig;

    @Override
    public void onEnable() {
        git = YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("git.yml")));
        SilkTouchSpawnerHelper.setPlugin(this);
        saveDefaultConfig();
        loadConfigs(true);

        getCommand("stspawners").setExecutor(new PluginCommand(this));

        getServer().getPluginManager().registerEvents(new SpawnerBlockListener(this), this);
    }

    /**
     * The main config is read the first time it is used, so only later calls force a reread. The
     * entity names always come from the bundled resource, not from a file on disk.
     */
    public void loadConfigs(boolean firstLoad) {
        if (!firstLoad) {
            reloadConfig();
        }

        entityTranslationConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("entity_names.yml")));
    }

    public YamlConfiguration getEntityTranslationConfig() {
        return entityTranslationConfig;
    }

    public YamlConfiguration getGit() {
        return git;
    }
}
