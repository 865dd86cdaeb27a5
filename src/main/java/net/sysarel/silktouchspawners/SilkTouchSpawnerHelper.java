/*
 * Builds spawner items that store the spawned entity type as a string tag under a key scoped to
 * the plugin, and gives them a lore line with the entity's display name. The static plugin
 * reference must be set through setPlugin before any item is built or the key is requested,
 * because the key and the config lookups both go through it.
 */
package net.sysarel.silktouchspawners;

import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.tags.ItemTagType;

public class SilkTouchSpawnerHelper {
    private static SilkTouchSpawners plugin;

    public static void setPlugin(SilkTouchSpawners plugin) {
        SilkTouchSpawnerHelper.plugin = plugin;
    }

    public static ItemStack createSpawnerItemFromBlock(CreatureSpawner spawner, int amount) {
        return createSpawnerItem(spawner.getSpawnedType(), amount);
    }

    /**
     * For ZOMBIE with the default format, the key "zombie" is looked up in the entity name file
     * and falls back to "zombie" itself, giving "&7zombie", which becomes a gray lore line.
     */
    public static ItemStack createSpawnerItem(EntityType spawnedType, int amount) {
        ItemStack item = new ItemStack(Material.SPAWNER, amount);
        ItemMeta itemMeta = item.getItemMeta();

        // Custom NBT tag
        itemMeta.getCustomTagContainer().setCustomTag(getNamespacedKey(), ItemTagType.STRING, spawnedType.toString());
        // Lore shows the translated entity name in the configured format
        itemMeta.setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&',
                String.format(
                    plugin.getConfig().getString("spawners.item-lore-format", "&7%s"),
                    plugin.getEntityTranslationConfig().getString(spawnedType.toString().toLowerCase(), spawnedType.toString().toLowerCase())
                )
            )));

        item.setItemMeta(itemMeta);
        return item;
    }

    /**
     * The place handler reads the tag through this same method, so the "entityType" name only has
     * to be kept in one place.
     */
    public static NamespacedKey getNamespacedKey() {
        return new NamespacedKey(plugin, "entityType");
    }
}
