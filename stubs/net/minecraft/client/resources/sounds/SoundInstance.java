// Stand-in for Minecraft's SoundInstance (a sound to be played: which one, how loud, at what pitch).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation getLocation();

    float getVolume();

    float getPitch();
}
