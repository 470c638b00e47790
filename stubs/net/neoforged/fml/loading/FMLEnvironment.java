// Stand-in for FML's FMLEnvironment (the game is not served by any registry here).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * The side being loaded; set by the stand-in loader before the mod is built.
     */
    public static Dist dist;
}
