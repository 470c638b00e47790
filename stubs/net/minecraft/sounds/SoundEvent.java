// Stand-in for Minecraft's SoundEvent (the game is not served by any registry here).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * A sound by id.
 */
public record SoundEvent(ResourceLocation location) {
    public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
        return new SoundEvent(location);
    }
}
