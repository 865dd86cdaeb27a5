/*
 * Handles spawner blocks being broken, placed and clicked. Breaking one with a pickaxe may drop a
 * spawner item tagged with the block's entity type, depending on permission, game mode and the
 * configured chance. Placing such an item restores that type on the new block. Right-clicking a
 * spawner with a spawn egg can be blocked when the config requires a permission for it. Config
 * values are read on every event, so a reload takes effect at once.
 */
package net.sysarel.silktouchspawners.listeners;

import net.sysarel.silktouchspawners.SilkTouchSpawnerHelper;
import net.sysarel.silktouchspawners.SilkTouchSpawners;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.tags.ItemTagType;

public class SpawnerBlockListener implements Listener {
    private SilkTouchSpawners plugin;

    public SpawnerBlockListener(SilkTouchSpawners plugin) {
        this.plugin = plugin;
    }

    /**
     * Runs at MONITOR so other plugins decide cancellation first. Cancelled events are still
     * delivered here and are filtered out by the isCancelled check below.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = false)
    public void onSpawnerBreak(BlockBreakEvent e) {
        Player player = e.getPlayer();
        World world = player.getWorld();
        Block block = e.getBlock();
        Material material = block.getType();

        if (material.equals(Material.SPAWNER) && !e.isCancelled()) {
            ItemStack itemInHand = player.getInventory().getItemInMainHand();
            GameMode playerGameMode = player.getGameMode();

            // Any material whose name ends in _pickaxe qualifies, such as DIAMOND_PICKAXE; other
            // tools and empty hands never drop the spawner.
            if (!itemInHand.getType().toString().toLowerCase().endsWith("_pickaxe")) return;

            boolean hasSilkTouch = itemInHand.containsEnchantment(Enchantment.SILK_TOUCH);
            boolean hasSufficientPermissions = player.hasPermission("silktouchspawners.spawner.acquire")
                    || !plugin.getConfig().getBoolean("spawners.require-permission-to-acquire", true);
            // Spectator never qualifies, and creative only does when creative-drop is enabled.
            boolean hasGameModeAccess = (
                        playerGameMode.equals(GameMode.CREATIVE)
                                && plugin.getConfig().getBoolean("spawners.creative-drop", false)
                    )
                    || playerGameMode.equals(GameMode.SURVIVAL)
                    || playerGameMode.equals(GameMode.ADVENTURE);
            double dropChanceSilkTouch = plugin.getConfig().getDouble("spawners.drop-chance-silk-touch", 1.00);
            double dropChanceNonSilkTouch = plugin.getConfig().getDouble("spawners.drop-chance-non-silk-touch", 0.00);

            if (playerGameMode.equals(GameMode.CREATIVE)) {
                dropChanceSilkTouch = 1.00;

                // In Creative, only a silk touch pickaxe drops the spawner
                dropChanceNonSilkTouch = 0.00;
            }

            // Math.random returns a value in [0, 1), so a chance of 1.00 always drops and 0.00
            // never does. With 0.25, about one break in four drops.
            boolean droppedByChance = (hasSilkTouch ? dropChanceSilkTouch : dropChanceNonSilkTouch) > Math.random();

            boolean acquiredSpawner = hasSufficientPermissions && hasGameModeAccess && droppedByChance;

            if (!acquiredSpawner) return;

            // Experience is removed only when the spawner item drops.
            e.setExpToDrop(0);
            // The state is read during the event, while the block is still a spawner, so its
            // entity type can be copied into the item.
            CreatureSpawner spawner = (CreatureSpawner) block.getState();
            ItemStack itemToDrop = SilkTouchSpawnerHelper.createSpawnerItemFromBlock(spawner, 1);
            world.dropItemNaturally(block.getLocation(), itemToDrop);
        }
    }

    @EventHandler
    public void onSpawnerPlace(BlockPlaceEvent e) {
        Block block = e.getBlock();
        Player player = e.getPlayer();
        Material material = block.getType();

        if (!material.equals(Material.SPAWNER)) return;

        // By default no permission is needed, because require-permission-to-place defaults to
        // false.
        boolean hasSufficientPermissions = player.hasPermission("silktouchspawners.spawner.place")
                || !plugin.getConfig().getBoolean("spawners.require-permission-to-place", false);

        if (!hasSufficientPermissions) {
            e.setCancelled(true);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                plugin.getConfig().getString("messages.no-place-permission", "&cYou don't have permission to place spawners!")
            ));
            return;
        }

        ItemStack toPlace = e.getItemInHand();
        ItemMeta meta = toPlace.getItemMeta();

        // Items without the tag are placed as they are, with whatever type the block gets by
        // default.
        if (
                !meta.getCustomTagContainer().isEmpty()
                    && meta.getCustomTagContainer().hasCustomTag(SilkTouchSpawnerHelper.getNamespacedKey(), ItemTagType.STRING)
        ) {
            String entityType = meta.getCustomTagContainer().getCustomTag(SilkTouchSpawnerHelper.getNamespacedKey(), ItemTagType.STRING);
            EntityType entity = EntityType.PIG;

            // The helper writes the tag from EntityType.toString and valueOf turns it back. Any
            // failure cancels the placement and logs the player and the stored value.
            try {
                entity = EntityType.valueOf(entityType);
            } catch (Exception ex) {
                plugin.getLogger().warning(
                        String.format(
                                "Player %s tried to place a Spawner with an invalid EntityType: %s",
                                player.getName(), entityType
                        )
                );
                player.sendMessage(ChatColor.RED + "Something went wrong while trying to place this spawner.");
                e.setCancelled(true);
                return;
            }

            // update() writes the new type back to the placed block; without it the change stays
            // on the detached state snapshot.
            CreatureSpawner spawner = (CreatureSpawner) block.getState();
            spawner.setSpawnedType(entity);
            spawner.update();
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = false)
    public void onSpawnerChange(PlayerInteractEvent e) {
        // Does nothing unless requires-permission-to-change is enabled, which is off by default.
        if (!plugin.getConfig().getBoolean("spawners.requires-permission-to-change", false)) return;
        if (e.getClickedBlock() == null) return;

        // Cancels only right-clicks on a spawner while holding an item whose material ends in
        // _SPAWN_EGG, and only for players who lack the change permission.
        if (
                e.getClickedBlock().getType().equals(Material.SPAWNER)
                && e.getMaterial().toString().endsWith("_SPAWN_EGG")
                && e.getAction() == Action.RIGHT_CLICK_BLOCK
                && !e.getPlayer().hasPermission("silktouchspawners.spawner.change")
        ) {
            e.setCancelled(true);
        }
    }
}
