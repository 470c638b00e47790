// Stand-in for Mojang's InputConstants (which keys are held now; the stand-in's keyboard handler keeps it, as the window would).
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    private static final Set<Integer> KEYS_DOWN = new HashSet<>();

    public static boolean isKeyDown(long window, int key) {
        return KEYS_DOWN.contains(key);
    }

    public static void setKeyDown(int key, boolean down) {
        if (down) {
            KEYS_DOWN.add(key);
        } else {
            KEYS_DOWN.remove(key);
        }
    }

    public enum Type {
        KEYSYM,
        MOUSE
    }
}
