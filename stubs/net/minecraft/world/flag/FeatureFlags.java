// Stand-in for Minecraft's FeatureFlags (the game is not served by any registry here).
package net.minecraft.world.flag;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class FeatureFlags {
    public static final FeatureFlagSet VANILLA_SET = new FeatureFlagSet(Set.of(ResourceLocation.fromNamespaceAndPath("minecraft", "vanilla")));
    public static final FeatureFlagSet DEFAULT_FLAGS = VANILLA_SET;
}
