// Stand-in for Minecraft's MobSpawnType (the game is not served by any registry here).
package net.minecraft.world.entity;

public enum MobSpawnType {
    SPAWNER,
    STRUCTURE,
    SPAWN_EGG,
    COMMAND,
    DISPENSER
}
