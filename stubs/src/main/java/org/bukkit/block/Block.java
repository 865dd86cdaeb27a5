// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.entity.EntityType;

public class Block {
    private final Location location;
    private Material type = Material.AIR;
    EntityType spawnedType;

    public Block(Location location) { this.location = location; }

    public Material getType() { return type; }

    public void setType(Material type) {
        this.type = type;
        spawnedType = EntityType.PIG;
    }

    /**
     * Gives null for non-spawners, whereas Bukkit gives every block a state.
     */
    public Object getState() { return type == Material.SPAWNER ? new CreatureSpawner(this) : null; }

    public Location getLocation() { return location; }

    @Override
    public String toString() { return type + (type == Material.SPAWNER ? " of " + spawnedType : ""); }
}
