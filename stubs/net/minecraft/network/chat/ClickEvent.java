// Stand-in for Minecraft's ClickEvent (the game is not served by any registry here).
package net.minecraft.network.chat;

/**
 * What clicking a piece of chat text does.
 */
public record ClickEvent(Action action, String value) {
    public enum Action {
        COPY_TO_CLIPBOARD
    }
}
