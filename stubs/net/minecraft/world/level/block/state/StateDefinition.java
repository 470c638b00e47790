// Stand-in for Minecraft's StateDefinition (the game is not served by any registry here).
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableList;

public class StateDefinition<O, S> {
    private final O owner;
    private final ImmutableList<S> states;

    public StateDefinition(O owner, ImmutableList<S> states) {
        this.owner = owner;
        this.states = states;
    }

    public ImmutableList<S> getPossibleStates() {
        return this.states;
    }

    public S any() {
        return this.states.get(0);
    }

    public O getOwner() {
        return this.owner;
    }
}
