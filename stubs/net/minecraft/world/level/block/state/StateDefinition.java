// Stand-in for Minecraft's StateDefinition (the game is not served by any registry here).
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableList;

public class StateDefinition<O, S> {
    private final ImmutableList<S> states;

    public StateDefinition(ImmutableList<S> states) {
        this.states = states;
    }

    public ImmutableList<S> getPossibleStates() {
        return this.states;
    }
}
