// Stand-in for Minecraft's WrappedGoal (the game is not served by any registry here).
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final Goal goal;
    private final int priority;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public Goal getGoal() {
        return this.goal;
    }

    public int getPriority() {
        return this.priority;
    }
}
