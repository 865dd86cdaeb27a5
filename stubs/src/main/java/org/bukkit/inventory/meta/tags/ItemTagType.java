// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta.tags;

public record ItemTagType<T>(Class<T> type) {
    public static final ItemTagType<String> STRING = new ItemTagType<>(String.class);
}
