// Stand-in for Minecraft's PoiType (the game is not served by any registry here).
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A point of interest: the block states that make it, how many villagers may claim it and from
 * how far.
 */
public record PoiType(Set<BlockState> matchingStates, int maxTickets, int validRange) {
    public boolean is(BlockState state) {
        return this.matchingStates.contains(state);
    }
}
