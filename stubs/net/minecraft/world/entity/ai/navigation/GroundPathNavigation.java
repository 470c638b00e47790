// Stand-in for Minecraft's GroundPathNavigation (the game is not served by any registry here).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    private boolean canOpenDoors;
    private boolean canWalkOverFences;

    /**
     * Ignores mob and level and computes no paths; the flags are stored only.
     */
    public GroundPathNavigation(Mob mob, Level level) {
    }

    public void setCanOpenDoors(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public void m_26477_(boolean canOpenDoors) {
        setCanOpenDoors(canOpenDoors);
    }

    public void setCanWalkOverFences(boolean canWalkOverFences) {
        this.canWalkOverFences = canWalkOverFences;
    }

    public void m_148214_(boolean canWalkOverFences) {
        setCanWalkOverFences(canWalkOverFences);
    }
}
