// Stand-in for Minecraft's KeyboardHandler (key presses and typed characters, passed to the open screen or the key bindings).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Action 1 is a press, 2 a repeat, 0 a release. */
    public void keyPress(long windowPointer, int key, int scanCode, int action, int modifiers) {
        InputConstants.setKeyDown(key, action != 0);
        if (minecraft.screen == null || action == 0) {
            KeyMapping.set(key, action != 0);
        }
        if (minecraft.screen != null && action != 0) {
            minecraft.screen.m_7933_(key, scanCode, modifiers);
        } else if (key == 290 && action == 1) {
            // F1 hides or shows the HUD
            minecraft.options.hideGui = !minecraft.options.hideGui;
        }
    }

    public void charTyped(long windowPointer, int codePoint, int modifiers) {
        if (minecraft.screen != null) {
            for (char c : Character.toChars(codePoint)) {
                minecraft.screen.charTyped(c, modifiers);
            }
        }
    }
}
