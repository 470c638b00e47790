// Stand-in for Minecraft's AbstractWidget (a positioned, clickable screen element with a message).
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    protected int width;
    protected int height;
    private int x;
    private int y;
    private Component message;
    protected boolean isHovered;
    public boolean active = true;
    public boolean visible = true;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (visible) {
            // No tooltip is updated after drawing here, unlike Minecraft, whose render also
            // refreshes the widget's tooltip.
            isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
            m_6303_(guiGraphics.pose(), mouseX, mouseY, partialTick);
        }
    }

    protected abstract void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public void onClick(double mouseX, double mouseY) {
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only button 0 is accepted here, unlike Minecraft, which asks isValidClickButton so that
        // a subclass can take other buttons.
        if (button == 0 && isMouseOver(mouseX, mouseY)) {
            m_7435_(Minecraft.getInstance().getSoundManager());
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    public void playDownSound(SoundManager handler) {
        handler.play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
    }

    // SRG aliases. render calls 1.19's m_6303_ and a click m_7435_, which default to renderWidget and playDownSound.

    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        renderWidget(GuiGraphics.current(), mouseX, mouseY, partialTick);
    }

    public void m_7435_(SoundManager handler) {
        playDownSound(handler);
    }

    public int m_252754_() {
        return getX();
    }

    public int m_252907_() {
        return getY();
    }

    // SRG names of fields, read as properties

    public int getF_93620_() {
        return getX();
    }

    public int getF_93621_() {
        return getY();
    }
}
