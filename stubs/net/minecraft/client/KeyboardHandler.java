// Stand-in for Minecraft's KeyboardHandler (the game is not served by any registry here).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.screens.Screen;

/**
 * Key presses and typed characters, passed to the open screen and to the key bindings.
 */
public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** A key press (action 1), repeat (action 2) or release (action 0). */
    public void keyPress(long windowPointer, int key, int scanCode, int action, int modifiers) {
        InputConstants.setKeyDown(key, action != 0);
        InputConstants.Key inputKey = InputConstants.getKey(key, scanCode);
        Screen screen = minecraft.screen;
        if (screen != null) {
            if (action == 0) {
                screen.keyReleased(key, scanCode, modifiers);
            } else {
                screen.m_7933_(key, scanCode, modifiers);
            }
            if (action == 0) {
                KeyMapping.set(inputKey, false);
            }
        } else {
            KeyMapping.set(inputKey, action != 0);
            if (action == 1) {
                KeyMapping.click(inputKey);
            }
        }
    }

    /** A character typed (after the key that made it). */
    public void charTyped(long windowPointer, int codePoint, int modifiers) {
        Screen screen = minecraft.screen;
        if (screen != null) {
            if (Character.charCount(codePoint) == 1) {
                screen.charTyped((char) codePoint, modifiers);
            } else {
                for (char c : Character.toChars(codePoint)) {
                    screen.charTyped(c, modifiers);
                }
            }
        }
    }
}
