// Stand-in for NeoForge's Dist (the game is not served by any registry here).
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
