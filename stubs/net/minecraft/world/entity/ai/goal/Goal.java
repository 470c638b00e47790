// Stand-in for Minecraft's Goal (the game is not served by any registry here).
package net.minecraft.world.entity.ai.goal;

/**
 * Something a mob wants to do. The stand-in runs no AI, so goals are registered and kept with
 * their settings but never started.
 */
public abstract class Goal {
    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }
}
