// Stand-in for Minecraft's Block (the game is not served by any registry here).
package net.minecraft.world.level.block;

import com.google.common.collect.ImmutableList;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour {
    private final StateDefinition<Block, BlockState> stateDefinition = new StateDefinition<>(ImmutableList.of(new BlockState()));

    public Block(BlockBehaviour.Properties properties) {
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return stateDefinition;
    }
}
