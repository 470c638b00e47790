// Stand-in for Minecraft's MouseHandler (the game is not served by any registry here).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Mouse input in window pixels, passed to the open screen in GUI-scaled coordinates. With no screen open, the wheel posts
 * NeoForge's MouseScrollingEvent and, unless it is canceled, moves the hotbar selection.
 */
public class MouseHandler {
    private final Minecraft minecraft;
    private boolean isLeftPressed;
    private boolean isMiddlePressed;
    private boolean isRightPressed;
    private double xpos;
    private double ypos;
    private int activeButton = -1;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** A button press (action 1) or release (action 0) at the current position. */
    public void onPress(long windowPointer, int button, int action, int modifiers) {
        boolean pressed = action == 1;
        if (button == 0) {
            isLeftPressed = pressed;
        } else if (button == 1) {
            isRightPressed = pressed;
        } else if (button == 2) {
            isMiddlePressed = pressed;
        }
        activeButton = pressed ? button : -1;
        InputConstants.Key key = InputConstants.Type.MOUSE.getOrCreate(button);
        KeyMapping.set(key, pressed);
        Screen screen = minecraft.screen;
        if (screen != null) {
            double x = guiX();
            double y = guiY();
            if (pressed) {
                screen.m_6375_(x, y, button);
            } else {
                screen.mouseReleased(x, y, button);
            }
        } else if (pressed) {
            KeyMapping.click(key);
        }
    }

    /** The wheel turned; yOffset is positive away from the user. */
    public void onScroll(long windowPointer, double xOffset, double yOffset) {
        Screen screen = minecraft.screen;
        if (screen != null) {
            screen.m_6050_(guiX(), guiY(), yOffset);
        } else if (minecraft.player != null) {
            InputEvent.MouseScrollingEvent event = NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(
                xOffset, yOffset, xpos, ypos, isLeftPressed, isMiddlePressed, isRightPressed));
            if (event.isCanceled() || yOffset == 0.0) {
                return;
            }
            Inventory inventory = minecraft.player.getInventory();
            int step = (int) Math.signum(yOffset);
            int size = Inventory.getSelectionSize();
            inventory.selected = Math.floorMod(inventory.selected - step, size);
        }
    }

    /** The cursor moved to (x, y) in window pixels; with a button held the open screen gets a drag. */
    public void onMove(long windowPointer, double x, double y) {
        double dx = (x - xpos) * scale();
        double dy = (y - ypos) * scale();
        xpos = x;
        ypos = y;
        Screen screen = minecraft.screen;
        if (screen != null) {
            screen.mouseMoved(guiX(), guiY());
            if (activeButton != -1) {
                screen.m_7979_(guiX(), guiY(), activeButton, dx, dy);
            }
        }
    }

    public boolean isLeftPressed() {
        return isLeftPressed;
    }

    public boolean isRightPressed() {
        return isRightPressed;
    }

    public boolean isMiddlePressed() {
        return isMiddlePressed;
    }

    public double xpos() {
        return xpos;
    }

    public double ypos() {
        return ypos;
    }

    private double scale() {
        return (double) minecraft.getWindow().getGuiScaledWidth() / minecraft.getWindow().getScreenWidth();
    }

    private double guiX() {
        return xpos * scale();
    }

    private double guiY() {
        return ypos * (double) minecraft.getWindow().getGuiScaledHeight() / minecraft.getWindow().getScreenHeight();
    }
}
