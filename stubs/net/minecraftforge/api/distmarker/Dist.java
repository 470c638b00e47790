// Stand-in for Forge's Dist (the game is not served by any registry here).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT
}
