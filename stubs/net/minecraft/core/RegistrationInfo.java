// Stand-in for Minecraft's RegistrationInfo (the game is not served by any registry here).
package net.minecraft.core;

public record RegistrationInfo() {
    public static final RegistrationInfo BUILT_IN = new RegistrationInfo();
}
