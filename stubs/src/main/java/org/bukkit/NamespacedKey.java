// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(JavaPlugin plugin, String key) {
        // Unlike Bukkit, invalid key characters are not rejected.
        this(plugin.getName().toLowerCase(), key.toLowerCase());
    }

    @Override
    public String toString() { return namespace + ":" + key; }
}
