// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {
    private final String name;
    private final Set<String> permissions;

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }

    /**
     * Ignores plugin.yml permission defaults, and a null set grants every permission.
     */
    public boolean hasPermission(String permission) { return permissions == null || permissions.contains(permission); }

    public void sendMessage(String message) { System.out.println((name == null ? "" : "[" + name + "] ") + message); }
}
