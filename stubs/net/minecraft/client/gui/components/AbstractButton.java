// Stand-in for Minecraft's AbstractButton (a widget pressed by a click or by Enter/Space while focused).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    /** The game draws the button sprite with the message centred on it; here the button is recorded with its message. */
    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.recordWidget("button", getX(), getY(), getWidth(), getHeight(),
            "\"" + getMessage().getString() + "\"" + (active ? "" : " inactive") + (isHovered ? " hovered" : ""));
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        m_5691_();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!active || !visible) {
            return false;
        }
        if (keyCode == 257 || keyCode == 32 || keyCode == 335) {
            m_7435_(Minecraft.getInstance().getSoundManager());
            m_5691_();
            return true;
        }
        return false;
    }

    // SRG alias: clicks call it, its default calls onPress, so an override under either name is reached.

    public void m_5691_() {
        onPress();
    }
}
