// Stand-in for Minecraft's PathNavigation (the game is not served by any registry here).
package net.minecraft.world.entity.ai.navigation;

public abstract class PathNavigation {
}
