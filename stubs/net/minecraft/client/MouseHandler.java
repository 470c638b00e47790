// Stand-in for Minecraft's MouseHandler (window-pixel input passed to the open screen, GUI-scaled; with no screen the wheel posts MouseScrollingEvent and moves the hotbar).
package net.minecraft.client;

import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

public class MouseHandler {
    private final Minecraft minecraft;
    private final boolean[] pressed = new boolean[3];
    private double xpos;
    private double ypos;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void onPress(long windowPointer, int button, int action, int modifiers) {
        if (button < pressed.length) {
            pressed[button] = action == 1;
        }
        // Only presses reach the screen, unlike the game, which also passes releases on to the
        // screen.
        if (minecraft.screen != null && action == 1) {
            minecraft.screen.m_6375_(gui(xpos), gui(ypos), button);
        }
    }

    public void onScroll(long windowPointer, double xOffset, double yOffset) {
        if (minecraft.screen != null) {
            minecraft.screen.m_6050_(gui(xpos), gui(ypos), yOffset);
        } else if (minecraft.player != null) {
            InputEvent.MouseScrollingEvent event = NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(
                xOffset, yOffset, xpos, ypos, pressed[0], pressed[2], pressed[1]));
            if (!event.isCanceled() && yOffset != 0.0) {
                Inventory inventory = minecraft.player.getInventory();
                inventory.selected = Math.floorMod(inventory.selected - (int) Math.signum(yOffset),
                    Inventory.getSelectionSize());
            }
        }
    }

    public void onMove(long windowPointer, double x, double y) {
        xpos = x;
        ypos = y;
    }

    public double xpos() {
        return xpos;
    }

    public double ypos() {
        return ypos;
    }

    private double gui(double windowPos) {
        return windowPos * minecraft.getWindow().getGuiScaledWidth() / minecraft.getWindow().getScreenWidth();
    }
}
