// Stand-in for NeoForge's Dist (the game is not served by any registry here).
package net.neoforged.api.distmarker;

/**
 * The side a mod is loaded on.
 */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
