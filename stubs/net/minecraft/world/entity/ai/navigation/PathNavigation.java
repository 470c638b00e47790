// Stand-in for Minecraft's PathNavigation (the game is not served by any registry here).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * How a mob finds its way; the stand-in keeps the settings and plans no paths.
 */
public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }
}
