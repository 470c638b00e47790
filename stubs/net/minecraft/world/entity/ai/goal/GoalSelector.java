// Stand-in for Minecraft's GoalSelector (the game is not served by any registry here).
package net.minecraft.world.entity.ai.goal;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A mob's goals by priority (lower runs first in the game).
 */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void addGoal(int priority, Goal goal) {
        this.availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void m_25352_(int priority, Goal goal) {
        this.addGoal(priority, goal);
    }

    public void removeGoal(Goal goal) {
        this.availableGoals.removeIf(wrapped -> wrapped.getGoal() == goal);
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return Collections.unmodifiableSet(this.availableGoals);
    }
}
