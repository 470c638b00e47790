// Stand-in for Minecraft's AbstractContainerEventHandler (the game is not served by any registry here).
package net.minecraft.client.gui.components.events;

import net.minecraft.client.gui.GuiComponent;

/**
 * Keeps the focused child and the dragging flag. Like 1.19's, it is a GuiComponent, so the older screens reach
 * GuiComponent's drawing methods.
 */
public abstract class AbstractContainerEventHandler extends GuiComponent implements ContainerEventHandler {
    private GuiEventListener focused;
    private boolean isDragging;

    @Override
    public final boolean isDragging() {
        return isDragging;
    }

    @Override
    public final void setDragging(boolean dragging) {
        this.isDragging = dragging;
    }

    @Override
    public GuiEventListener getFocused() {
        return focused;
    }

    @Override
    public void setFocused(GuiEventListener listener) {
        if (this.focused != null) {
            this.focused.setFocused(false);
        }
        if (listener != null) {
            listener.setFocused(true);
        }
        this.focused = listener;
    }
}
