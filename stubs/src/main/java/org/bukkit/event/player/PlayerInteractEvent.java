// Stand-in for the Bukkit API; here every interaction is a right click on a block.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event {
    public PlayerInteractEvent(Player player, Block clickedBlock) { super(player, clickedBlock); }

    public Action getAction() { return Action.RIGHT_CLICK_BLOCK; }

    public Material getMaterial() { return getItemInHand().getType(); }

    public Block getClickedBlock() { return getBlock(); }
}
