// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
    private int expToDrop;

    /**
     * Bukkit's constructor takes no XP argument.
     */
    public BlockBreakEvent(Block block, Player player, int expToDrop) {
        super(player, block);
        this.expToDrop = expToDrop;
    }

    public int getExpToDrop() { return expToDrop; }

    public void setExpToDrop(int expToDrop) { this.expToDrop = expToDrop; }
}
