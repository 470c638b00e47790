// Stand-in for Minecraft's BlockPos (the game is not served by any registry here).
package net.minecraft.core;

/**
 * The position of a block.
 */
public record BlockPos(int x, int y, int z) {
}
