// Stand-in for Forge's @OnlyIn annotation (the game is not served by any registry here).
package net.minecraftforge.api.distmarker;

// Both sides run in one JVM here, so nothing is stripped.
public @interface OnlyIn {
    Dist value();
}
