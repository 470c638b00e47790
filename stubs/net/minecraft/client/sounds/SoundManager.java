// Stand-in for Minecraft's SoundManager (nothing is heard and nothing reads what was played).
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public void play(SoundInstance sound) {
    }

    public void m_120367_(SoundInstance sound) {
        play(sound);
    }
}
