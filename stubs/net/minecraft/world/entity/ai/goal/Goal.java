// Stand-in for Minecraft's Goal (the game is not served by any registry here).
package net.minecraft.world.entity.ai.goal;

// The stand-in runs no AI: goals are registered, never started.
public abstract class Goal {
}
