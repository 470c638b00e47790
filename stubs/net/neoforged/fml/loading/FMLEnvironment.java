// Stand-in for FML's FMLEnvironment (the game is not served by any registry here).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist;
}
