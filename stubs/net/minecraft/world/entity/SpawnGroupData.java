// Stand-in for Minecraft's SpawnGroupData (the game is not served by any registry here).
package net.minecraft.world.entity;

/**
 * Data shared by the mobs of one spawn group; the game's own kinds hold their own fields.
 */
public interface SpawnGroupData {
}
