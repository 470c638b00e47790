// Stand-in for Minecraft's GuiEventListener (mouse and key input of a screen element).
package net.minecraft.client.gui.components.events;

/**
 * Unlike Minecraft's interface, this one has no mouseReleased, mouseMoved, keyReleased or
 * focus-navigation defaults, only the handlers below.
 */
public interface GuiEventListener {
    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    default boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    default boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean charTyped(char codePoint, int modifiers) {
        return false;
    }

    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }

    void setFocused(boolean focused);

    boolean isFocused();

    // SRG aliases: the stand-in calls these, which default to the Mojang-named member.

    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return mouseClicked(mouseX, mouseY, button);
    }

    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    default boolean m_6050_(double mouseX, double mouseY, double delta) {
        return mouseScrolled(mouseX, mouseY, 0.0, delta);
    }

    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return keyPressed(keyCode, scanCode, modifiers);
    }

    default boolean m_5953_(double mouseX, double mouseY) {
        return isMouseOver(mouseX, mouseY);
    }

    default void m_93692_(boolean focused) {
        setFocused(focused);
    }

    default boolean m_93696_() {
        return isFocused();
    }
}
