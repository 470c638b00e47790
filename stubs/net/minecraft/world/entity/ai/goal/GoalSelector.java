// Stand-in for Minecraft's GoalSelector (the game is not served by any registry here).
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoalSelector {
    private final Map<Goal, Integer> availableGoals = new LinkedHashMap<>();

    public void addGoal(int priority, Goal goal) {
        availableGoals.put(goal, priority);
    }

    public void m_25352_(int priority, Goal goal) {
        addGoal(priority, goal);
    }
}
