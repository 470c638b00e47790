// Stand-in for Minecraft's Direction (the game is not served by any registry here).
package net.minecraft.core;

public enum Direction {
    DOWN,
    UP,
    NORTH,
    SOUTH,
    WEST,
    EAST
}
