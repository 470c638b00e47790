// Stand-in for FML's FMLPaths (the game is not served by any registry here).
package net.neoforged.fml.loading;

import java.nio.file.Path;

/**
 * The game's folders; the stand-in main points them at its game folder before loading mods.
 */
public enum FMLPaths {
    GAMEDIR(""),
    CONFIGDIR("config");

    private final String relative;
    private Path absolute;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void loadAbsolutePaths(Path gameDir) {
        for (FMLPaths path : values()) {
            path.absolute = gameDir.resolve(path.relative).toAbsolutePath().normalize();
        }
    }

    public Path get() {
        return absolute;
    }
}
