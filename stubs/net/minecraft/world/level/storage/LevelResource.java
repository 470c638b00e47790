// Stand-in for Minecraft's LevelResource (the game is not served by any registry here).
package net.minecraft.world.level.storage;

// A file or folder inside the world folder.
public record LevelResource(String id) {
    public static final LevelResource PLAYER_DATA_DIR = new LevelResource("playerdata");
    public static final LevelResource GENERATED_DIR = new LevelResource("generated");
    public static final LevelResource ROOT = new LevelResource(".");
}
