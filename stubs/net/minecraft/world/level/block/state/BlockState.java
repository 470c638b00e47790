// Stand-in for Minecraft's BlockState (the game is not served by any registry here).
package net.minecraft.world.level.block.state;

public class BlockState {
}
