// Stand-in for Minecraft's EditBox (a one-line text field: value, cursor and selection, filter, responder).
package net.minecraft.client.gui.components;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    public static final int DEFAULT_TEXT_COLOR = 14737632;

    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int frame;
    private boolean bordered = true;
    private boolean canLoseFocus = true;
    private boolean isEditable = true;
    private int displayPos;
    private int cursorPos;
    private int highlightPos;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textColorUneditable = 7368816;
    private Component hint;
    private Consumer<String> responder;
    private Predicate<String> filter = Objects::nonNull;

    public EditBox(Font font, int width, int height, Component message) {
        this(font, 0, 0, width, height, message);
    }

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this(font, x, y, width, height, null, message);
    }

    public EditBox(Font font, int x, int y, int width, int height, EditBox editBox, Component message) {
        super(x, y, width, height, message);
        this.font = font;
        if (editBox != null) {
            setValue(editBox.getValue());
        }
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    /** 1.20's cursor blink counter. */
    public void tick() {
        frame++;
    }

    public void setValue(String text) {
        if (filter.test(text)) {
            value = text.length() > maxLength ? text.substring(0, maxLength) : text;
            moveCursorToEnd(false);
            setHighlightPos(cursorPos);
            onValueChange(text);
        }
    }

    public String getValue() {
        return value;
    }

    public String getHighlighted() {
        int start = Math.min(cursorPos, highlightPos);
        int end = Math.max(cursorPos, highlightPos);
        return value.substring(start, end);
    }

    public void setFilter(Predicate<String> filter) {
        this.filter = filter;
    }

    public void insertText(String text) {
        int start = Math.min(cursorPos, highlightPos);
        int end = Math.max(cursorPos, highlightPos);
        int room = maxLength - value.length() - (start - end);
        if (room > 0) {
            String filtered = filterText(text);
            int length = filtered.length();
            if (room < length) {
                if (Character.isHighSurrogate(filtered.charAt(room - 1))) {
                    room--;
                }
                filtered = filtered.substring(0, room);
                length = room;
            }
            String newValue = new StringBuilder(value).replace(start, end, filtered).toString();
            if (filter.test(newValue)) {
                value = newValue;
                setCursorPosition(start + length);
                setHighlightPos(cursorPos);
                onValueChange(value);
            }
        }
    }

    private void onValueChange(String newText) {
        if (responder != null) {
            responder.accept(newText);
        }
    }

    private void deleteText(int count) {
        if (Screen.hasControlDown()) {
            deleteWords(count);
        } else {
            deleteChars(count);
        }
    }

    public void deleteWords(int count) {
        if (!value.isEmpty()) {
            if (highlightPos != cursorPos) {
                insertText("");
            } else {
                deleteCharsToPos(getWordPosition(count));
            }
        }
    }

    public void deleteChars(int count) {
        deleteCharsToPos(getCursorPos(count));
    }

    public void deleteCharsToPos(int pos) {
        if (!value.isEmpty()) {
            if (highlightPos != cursorPos) {
                insertText("");
            } else {
                int start = Math.min(pos, cursorPos);
                int end = Math.max(pos, cursorPos);
                if (start != end) {
                    String newValue = new StringBuilder(value).delete(start, end).toString();
                    if (filter.test(newValue)) {
                        value = newValue;
                        moveCursorTo(start, false);
                    }
                }
            }
        }
    }

    public int getWordPosition(int numWords) {
        int pos = cursorPos;
        boolean back = numWords < 0;
        for (int n = 0; n < Math.abs(numWords); n++) {
            if (!back) {
                int space = value.indexOf(' ', pos);
                pos = space == -1 ? value.length() : space;
                while (pos < value.length() && value.charAt(pos) == ' ') {
                    pos++;
                }
            } else {
                while (pos > 0 && value.charAt(pos - 1) == ' ') {
                    pos--;
                }
                while (pos > 0 && value.charAt(pos - 1) != ' ') {
                    pos--;
                }
            }
        }
        return pos;
    }

    public void moveCursor(int delta, boolean select) {
        moveCursorTo(getCursorPos(delta), select);
    }

    private int getCursorPos(int delta) {
        int pos = cursorPos;
        int step = delta < 0 ? -1 : 1;
        for (int n = 0; n < Math.abs(delta) && pos + step >= 0 && pos + step <= value.length(); n++) {
            pos += step;
            if (pos > 0 && pos < value.length() && Character.isLowSurrogate(value.charAt(pos))) {
                pos += step;
            }
        }
        return pos;
    }

    public void moveCursorTo(int pos, boolean select) {
        setCursorPosition(pos);
        if (!select) {
            setHighlightPos(cursorPos);
        }
        onValueChange(value);
    }

    public void setCursorPosition(int pos) {
        cursorPos = Math.max(0, Math.min(value.length(), pos));
        scrollTo(cursorPos);
    }

    public void moveCursorToStart(boolean select) {
        moveCursorTo(0, select);
    }

    public void moveCursorToEnd(boolean select) {
        moveCursorTo(value.length(), select);
    }

    public int getCursorPosition() {
        return cursorPos;
    }

    public void setHighlightPos(int pos) {
        highlightPos = Math.max(0, Math.min(value.length(), pos));
        scrollTo(highlightPos);
    }

    private void scrollTo(int pos) {
        if (displayPos > value.length()) {
            displayPos = value.length();
        }
        int innerWidth = getInnerWidth();
        String shown = font.plainSubstrByWidth(value.substring(displayPos), innerWidth);
        int shownEnd = shown.length() + displayPos;
        if (pos == displayPos) {
            displayPos -= font.plainSubstrByWidth(value, innerWidth, true).length();
        }
        if (pos > shownEnd) {
            displayPos += pos - shownEnd;
        } else if (pos <= displayPos) {
            displayPos -= displayPos - pos;
        }
        displayPos = Math.max(0, Math.min(value.length(), displayPos));
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) {
            return false;
        }
        switch (keyCode) {
            case 259 -> {
                if (isEditable) {
                    deleteText(-1);
                }
                return true;
            }
            case 261 -> {
                if (isEditable) {
                    deleteText(1);
                }
                return true;
            }
            case 262 -> {
                if (Screen.hasControlDown()) {
                    moveCursorTo(getWordPosition(1), Screen.hasShiftDown());
                } else {
                    moveCursor(1, Screen.hasShiftDown());
                }
                return true;
            }
            case 263 -> {
                if (Screen.hasControlDown()) {
                    moveCursorTo(getWordPosition(-1), Screen.hasShiftDown());
                } else {
                    moveCursor(-1, Screen.hasShiftDown());
                }
                return true;
            }
            case 268 -> {
                moveCursorToStart(Screen.hasShiftDown());
                return true;
            }
            case 269 -> {
                moveCursorToEnd(Screen.hasShiftDown());
                return true;
            }
            default -> {
                return false;
            }
        }
    }

    public boolean canConsumeInput() {
        return isVisible() && isFocused() && isEditable();
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!canConsumeInput()) {
            return false;
        }
        if (isAllowedChatCharacter(codePoint)) {
            if (isEditable) {
                insertText(Character.toString(codePoint));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        int relative = (int) Math.floor(mouseX) - getX();
        if (bordered) {
            relative -= 4;
        }
        String shown = font.plainSubstrByWidth(value.substring(displayPos), getInnerWidth());
        moveCursorTo(font.plainSubstrByWidth(shown, relative).length() + displayPos, Screen.hasShiftDown());
    }

    @Override
    public void playDownSound(SoundManager handler) {
    }

    /** The game draws the frame and the visible part of the value; the box is recorded and the text drawn as text. */
    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (!isVisible()) {
            return;
        }
        guiGraphics.recordWidget("editbox", getX(), getY(), getWidth(), getHeight(),
            "\"" + getMessage().getString() + "\"" + (isFocused() ? " focused" : "") + (isEditable ? "" : " uneditable"));
        int color = isEditable ? textColor : textColorUneditable;
        int textX = bordered ? getX() + 4 : getX();
        int textY = bordered ? getY() + (height - 8) / 2 : getY();
        String shown = font.plainSubstrByWidth(value.substring(displayPos), getInnerWidth());
        if (!shown.isEmpty()) {
            guiGraphics.drawString(font, shown, textX, textY, color);
        } else if (hint != null && !isFocused()) {
            guiGraphics.drawString(font, hint, textX, textY, color);
        }
    }

    public void setMaxLength(int length) {
        maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            onValueChange(value);
        }
    }

    public boolean isBordered() {
        return bordered;
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextColorUneditable(int color) {
        this.textColorUneditable = color;
    }

    @Override
    public void setFocused(boolean focused) {
        if (canLoseFocus || focused) {
            super.setFocused(focused);
        }
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean enabled) {
        this.isEditable = enabled;
    }

    public int getInnerWidth() {
        return bordered ? width - 8 : width;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    private static String filterText(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (isAllowedChatCharacter(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private static boolean isAllowedChatCharacter(char c) {
        return c != 167 && c >= ' ' && c != 127;
    }

    // SRG aliases used by the older files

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
