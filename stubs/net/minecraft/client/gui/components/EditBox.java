// Stand-in for Minecraft's EditBox (a one-line text field: value, cursor, responder).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int cursorPos;
    private boolean bordered = true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    /** The cursor blink: nothing blinks here. */
    public void tick() {
    }

    public void setValue(String text) {
        value = text.length() > 32 ? text.substring(0, 32) : text;
        cursorPos = value.length();
        onValueChange();
    }

    public String getValue() {
        return value;
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public boolean canConsumeInput() {
        // The game's check also requires the box to be editable; this stub has no editable state.
        return visible && isFocused();
    }

    private void onValueChange() {
        if (responder != null) {
            responder.accept(value);
        }
    }

    /** Backspace, Delete, the arrows, Home and End. */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) {
            return false;
        }
        // Modifiers are ignored: there is no Shift selection, no Ctrl word moves or deletes, and
        // no select-all, copy, cut or paste, all of which the game handles.
        switch (keyCode) {
            case 259 -> delete(Math.max(0, cursorPos - 1), cursorPos);
            case 261 -> delete(cursorPos, Math.min(value.length(), cursorPos + 1));
            case 262 -> cursorPos = Math.min(value.length(), cursorPos + 1);
            case 263 -> cursorPos = Math.max(0, cursorPos - 1);
            case 268 -> cursorPos = 0;
            case 269 -> cursorPos = value.length();
            default -> {
                return false;
            }
        }
        return true;
    }

    private void delete(int from, int to) {
        if (from < to) {
            value = value.substring(0, from) + value.substring(to);
            cursorPos = from;
            onValueChange();
        }
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!canConsumeInput() || codePoint == '\u00a7' || codePoint < ' ' || codePoint == 127) {
            return false;
        }
        if (value.length() < 32) {
            value = value.substring(0, cursorPos) + codePoint + value.substring(cursorPos);
            cursorPos++;
            onValueChange();
        }
        return true;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        int relative = (int) mouseX - getX() - (bordered ? 4 : 0);
        cursorPos = shownStart() + font.plainSubstrByWidth(shown(), relative, false).length();
    }

    private int innerWidth() {
        return bordered ? width - 8 : width;
    }

    /** The shown part starts as far back from the cursor as fits. */
    private int shownStart() {
        // Recomputed from the cursor each time, whereas the game keeps a scroll position that
        // moves only when the cursor leaves the shown part, so the shown text can differ.
        return cursorPos - font.plainSubstrByWidth(value.substring(0, cursorPos), innerWidth(), true).length();
    }

    private String shown() {
        return font.plainSubstrByWidth(value.substring(shownStart()), innerWidth(), false);
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.recordWidget("editbox", getX(), getY(), getWidth(), getHeight(),
            "\"" + getMessage().getString() + "\"" + (isFocused() ? " focused" : ""));
        // No cursor, selection highlight, hint or suggestion is drawn, unlike the game.
        if (!value.isEmpty()) {
            guiGraphics.drawString(font, shown(), bordered ? getX() + 4 : getX(),
                bordered ? getY() + (height - 8) / 2 : getY(), 14737632);
        }
    }

    // SRG aliases

    public void m_94144_(String text) {
        setValue(text);
    }

    public String m_94155_() {
        return getValue();
    }

    public void m_94151_(Consumer<String> responder) {
        setResponder(responder);
    }

    public void m_94182_(boolean bordered) {
        setBordered(bordered);
    }

    public void m_94120_() {
        tick();
    }

    public boolean m_94204_() {
        return canConsumeInput();
    }
}
