// Stand-in for FML's FMLPaths (the game is not served by any registry here).
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    private Path absolute;

    public static void loadAbsolutePaths(Path gameDir) {
        GAMEDIR.absolute = gameDir.toAbsolutePath().normalize();
    }

    public Path get() {
        return absolute;
    }
}
