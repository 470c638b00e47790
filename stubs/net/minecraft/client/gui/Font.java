// Stand-in for Minecraft's Font (no glyphs: every character is 6 px wide and a line is 9 px high; formatting codes take no room).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    private static final int CHAR_WIDTH = 6;

    public final int lineHeight = 9;
    /** SRG alias of {@link #lineHeight}. */
    public final int f_92710_ = lineHeight;

    public int width(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else if (!Character.isLowSurrogate(c)) {
                width += CHAR_WIDTH;
            }
        }
        return width;
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }

    public int width(FormattedCharSequence text) {
        return width(plainText(text));
    }

    public String plainSubstrByWidth(String text, int maxWidth) {
        return plainSubstrByWidth(text, maxWidth, false);
    }

    public String plainSubstrByWidth(String text, int maxWidth, boolean tail) {
        if (tail) {
            int start = text.length();
            while (start > 0 && width(text.substring(start - 1)) <= maxWidth) {
                start--;
            }
            return text.substring(start);
        }
        int end = 0;
        while (end < text.length() && width(text.substring(0, end + 1)) <= maxWidth) {
            end++;
        }
        return text.substring(0, end);
    }

    public FormattedText substrByWidth(FormattedText text, int maxWidth) {
        return FormattedText.of(plainSubstrByWidth(text.getString(), maxWidth));
    }

    /** Wraps the text at spaces (or mid-word when a word alone is too wide) into lines of at most maxWidth. */
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String line : wrap(text.getString(), maxWidth)) {
            lines.add(FormattedCharSequence.forward(line, Style.EMPTY));
        }
        return lines;
    }

    public int wordWrapHeight(String text, int maxWidth) {
        return lineHeight * wrap(text, maxWidth).size();
    }

    public int wordWrapHeight(FormattedText text, int maxWidth) {
        return wordWrapHeight(text.getString(), maxWidth);
    }

    public boolean isBidirectional() {
        return false;
    }

    private List<String> wrap(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            String rest = paragraph;
            while (width(rest) > maxWidth) {
                String head = plainSubstrByWidth(rest, maxWidth);
                int space = head.lastIndexOf(' ');
                if (space > 0) {
                    head = head.substring(0, space);
                } else if (head.isEmpty()) {
                    head = rest.substring(0, 1);
                }
                lines.add(head);
                rest = rest.substring(head.length());
                if (rest.startsWith(" ")) {
                    rest = rest.substring(1);
                }
            }
            lines.add(rest);
        }
        return lines;
    }

    /** The characters of a sequence, without styles. */
    public static String plainText(FormattedCharSequence text) {
        StringBuilder builder = new StringBuilder();
        text.accept((index, style, codePoint) -> {
            builder.appendCodePoint(codePoint);
            return true;
        });
        return builder.toString();
    }

    // 1.19 drawing through a PoseStack: recorded into the frame being drawn

    public int drawShadow(PoseStack poseStack, String text, float x, float y, int color) {
        return GuiGraphics.of(poseStack).recordText(this, text, x, y, color, true);
    }

    public int draw(PoseStack poseStack, String text, float x, float y, int color) {
        return GuiGraphics.of(poseStack).recordText(this, text, x, y, color, false);
    }

    // SRG aliases used by the older files

    public int m_92895_(String text) {
        return width(text);
    }

    public int m_92750_(PoseStack poseStack, String text, float x, float y, int color) {
        return drawShadow(poseStack, text, x, y, color);
    }

    public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
        return draw(poseStack, text, x, y, color);
    }
}
