// Stand-in for Minecraft's FeatureFlagSet (the game is not served by any registry here).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    FeatureFlagSet() {
    }
}
