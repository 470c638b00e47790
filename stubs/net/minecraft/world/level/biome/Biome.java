// Stand-in for Minecraft's Biome (the game is not served by any registry here).
package net.minecraft.world.level.biome;

/**
 * A biome; the stand-in world is one biome throughout and nothing reads its climate.
 */
public final class Biome {
}
