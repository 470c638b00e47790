// Stand-in for Minecraft's DifficultyInstance (the game is not served by any registry here).
package net.minecraft.world;

public class DifficultyInstance {
}
