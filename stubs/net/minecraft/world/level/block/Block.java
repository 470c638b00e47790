// Stand-in for Minecraft's Block (the game is not served by any registry here).
package net.minecraft.world.level.block;

import com.google.common.collect.ImmutableList;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour {
    protected final StateDefinition<Block, BlockState> stateDefinition;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.stateDefinition = new StateDefinition<>(this, ImmutableList.of(new BlockState(this)));
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return this.stateDefinition;
    }

    public final BlockState defaultBlockState() {
        return this.stateDefinition.any();
    }
}
