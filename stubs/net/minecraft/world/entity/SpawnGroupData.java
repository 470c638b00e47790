// Stand-in for Minecraft's SpawnGroupData (the game is not served by any registry here).
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
