// Stand-in for Minecraft's LevelResource (the game is not served by any registry here).
package net.minecraft.world.level.storage;

public class LevelResource {
    public static final LevelResource PLAYER_DATA_DIR = new LevelResource("playerdata");
    public static final LevelResource GENERATED_DIR = new LevelResource("generated");
    public static final LevelResource ROOT = new LevelResource(".");

    private final String id;

    private LevelResource(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }
}
