// Stand-in for Minecraft's FeatureFlags (the game is not served by any registry here).
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet VANILLA_SET = new FeatureFlagSet();
}
