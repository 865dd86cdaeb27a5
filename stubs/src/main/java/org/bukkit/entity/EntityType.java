// Stand-in for the Bukkit API: some mobs, and an entity that is no mob.
package org.bukkit.entity;

public enum EntityType {
    PIG, ZOMBIE, SKELETON, SPIDER, CAVE_SPIDER, BLAZE, SILVERFISH, MAGMA_CUBE, ARMOR_STAND
}
