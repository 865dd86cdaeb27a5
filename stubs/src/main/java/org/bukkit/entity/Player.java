// Stand-in for the Bukkit API; a player is its own inventory here.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
    private final GameMode gameMode;
    private final World world;
    private ItemStack itemInMainHand = new ItemStack(Material.AIR, 0);

    public Player(String name, GameMode gameMode, Set<String> permissions, World world) {
        super(name, permissions);
        this.gameMode = gameMode;
        this.world = world;
    }

    public GameMode getGameMode() { return gameMode; }

    public World getWorld() { return world; }

    /**
     * Returns the player itself, not a separate PlayerInventory as Bukkit does.
     */
    public Player getInventory() { return this; }

    public ItemStack getItemInMainHand() { return itemInMainHand; }

    public void setItemInMainHand(ItemStack item) { itemInMainHand = item; }
}
