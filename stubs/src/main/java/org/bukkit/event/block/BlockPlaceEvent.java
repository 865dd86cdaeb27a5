// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
    /**
     * Hand item comes from player.
     */
    public BlockPlaceEvent(Block block, Player player) { super(player, block); }
}
