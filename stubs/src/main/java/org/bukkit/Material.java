// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    AIR, SPAWNER, WOODEN_PICKAXE, DIAMOND_PICKAXE, DIAMOND_SHOVEL, PIG_SPAWN_EGG, ZOMBIE_SPAWN_EGG, BLAZE_SPAWN_EGG
}
