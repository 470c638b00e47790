// Stand-in for Minecraft's SoundManager (nothing is heard: each sound played is kept in order).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Options;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();

    public SoundManager(Options options) {
    }

    public void play(SoundInstance sound) {
        played.add(sound);
    }

    /** The sounds played so far, oldest first. */
    public List<SoundInstance> getPlayedSounds() {
        return played;
    }

    // SRG alias used by the older files

    public void m_120367_(SoundInstance sound) {
        play(sound);
    }
}
