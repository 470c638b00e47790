// Stand-in for Minecraft's Mth (the game is not served by any registry here).
package net.minecraft.util;

public final class Mth {
    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static int m_14045_(int value, int min, int max) {
        return clamp(value, min, max);
    }
}
