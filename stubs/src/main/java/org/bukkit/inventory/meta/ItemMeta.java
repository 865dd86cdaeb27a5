// Stand-in for the Bukkit API; item meta is its own tag container here.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.tags.ItemTagType;

public class ItemMeta {
    private final Map<NamespacedKey, Object> tags = new HashMap<>();
    private List<String> lore = List.of();

    public void setLore(List<String> lore) { this.lore = lore; }

    public ItemMeta getCustomTagContainer() { return this; }

    /**
     * Ignores the type argument and stores any value unchanged, unlike Bukkit's typed tag
     * container.
     */
    public void setCustomTag(NamespacedKey key, ItemTagType<?> type, Object value) { tags.put(key, value); }

    public boolean hasCustomTag(NamespacedKey key, ItemTagType<?> type) { return type.type().isInstance(tags.get(key)); }

    public <T> T getCustomTag(NamespacedKey key, ItemTagType<T> type) { return type.type().cast(tags.get(key)); }

    public boolean isEmpty() { return tags.isEmpty(); }

    @Override
    public String toString() { return "lore " + lore + " tags " + tags; }
}
