// Stand-in for Minecraft's FeatureFlagSet (the game is not served by any registry here).
package net.minecraft.world.flag;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

/**
 * The feature flags something needs enabled, by name.
 */
public final class FeatureFlagSet {
    private final Set<ResourceLocation> flags;

    FeatureFlagSet(Set<ResourceLocation> flags) {
        this.flags = Set.copyOf(flags);
    }

    public boolean isSubsetOf(FeatureFlagSet other) {
        return other.flags.containsAll(this.flags);
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof FeatureFlagSet set && set.flags.equals(this.flags);
    }

    @Override
    public int hashCode() {
        return this.flags.hashCode();
    }
}
