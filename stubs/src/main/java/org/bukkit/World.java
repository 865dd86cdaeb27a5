// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    private final Map<Location, Block> blocks = new HashMap<>();
    ItemStack lastDrop;

    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new); }

    /**
     * No item entity spawns here; the item is only recorded and printed.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        lastDrop = item;
        System.out.println("dropped " + item);
    }
}
