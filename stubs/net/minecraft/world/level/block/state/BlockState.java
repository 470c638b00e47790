// Stand-in for Minecraft's BlockState (the game is not served by any registry here).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

/**
 * One state of a block; the stand-in's blocks have no properties, so one state each.
 */
public class BlockState {
    private final Block owner;

    public BlockState(Block owner) {
        this.owner = owner;
    }

    public Block getBlock() {
        return this.owner;
    }

    public boolean is(Block block) {
        return this.owner == block;
    }

    @Override
    public String toString() {
        return "BlockState{" + this.owner + "}";
    }
}
