// Stand-in for Minecraft's CommonComponents (the game is not served by any registry here).
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component GUI_DONE = Component.translatableWithFallback("gui.done", "Done");
}
