// Stand-in for Minecraft's MobCategory (the game is not served by any registry here).
package net.minecraft.world.entity;

public enum MobCategory {
    CREATURE,
    MISC
}
