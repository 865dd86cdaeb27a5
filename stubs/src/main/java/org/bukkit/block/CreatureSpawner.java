// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner {
    private final Block block;
    private EntityType spawnedType;

    CreatureSpawner(Block block) {
        this.block = block;
        spawnedType = block.spawnedType;
    }

    public EntityType getSpawnedType() { return spawnedType; }

    public void setSpawnedType(EntityType spawnedType) { this.spawnedType = spawnedType; }

    /**
     * Writes back even after the block's type has changed, which Bukkit refuses.
     */
    public boolean update() {
        block.spawnedType = spawnedType;
        return true;
    }
}
