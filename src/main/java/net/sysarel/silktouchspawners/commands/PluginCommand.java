/*
 * Handles the stspawners command and its tab completion. With no arguments it reports the plugin
 * name, version and build commit. The single subcommand, reloadconfig, checks a permission and
 * then rereads the configuration through the plugin.
 */
package net.sysarel.silktouchspawners.commands;

import java.util.ArrayList;
import java.util.List;

import net.sysarel.silktouchspawners.SilkTouchSpawners;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class PluginCommand implements CommandExecutor, TabCompleter {
    private SilkTouchSpawners plugin;

    public PluginCommand(SilkTouchSpawners plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        if (args.length <= 0) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                String.format(
                    "&7Currently running &a%s&7 v&a%s",
                    plugin.getName(), plugin.getDescription().getVersion()
                )
            ));

            // If the bundled git file still holds the literal placeholder text instead of a real
            // commit id, the commit is reported as not found and the branch line is skipped.
            if (plugin.getGit().getString("git.commit").equalsIgnoreCase("${git.commit.id.describe-short}")) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes(
                    '&',
                    "&7Commit: &cnot found"
                ));
                return true;
            }

            // Shown as branch@commit, both read from the git file.
            sender.sendMessage(ChatColor.translateAlternateColorCodes(
                '&',
                String.format(
                    "&7Commit: &e%s@%s&7",
                    plugin.getGit().getString("git.branch"), plugin.getGit().getString("git.commit")
                )
            ));
            return true;
        }

        // Every branch returns true, so Bukkit never prints the command's usage message, even for
        // an unknown subcommand.
        switch (args[0]) {
            case "reloadconfig":
                if (!sender.hasPermission("silktouchspawners.commands.reloadconfig")) {
                    sender.sendMessage(ChatColor.RED + "You don't have permission to reload the configuration files.");
                    return true;
                }

                plugin.loadConfigs(false);
                sender.sendMessage(ChatColor.GREEN + "Reloaded configuration file successfully!");
                return true;
            default:
                sender.sendMessage(ChatColor.RED + "Unknown subcommand.");
                return true;
        }
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        List<String> availableSubCommands = new ArrayList<>();
        // Only the first argument is completed, and only for senders who may reload. In every
        // other case an empty list is returned rather than null, so no default player-name
        // suggestions appear.
        if (args.length == 1 && sender.hasPermission("silktouchspawners.commands.reloadconfig")) {
            availableSubCommands.add("reloadconfig");
        }
        return availableSubCommands;
    }
}
