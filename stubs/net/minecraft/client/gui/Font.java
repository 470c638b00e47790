// Stand-in for Minecraft's Font (no glyphs: every character is 6 px wide and a line is 9 px high; formatting codes take no room).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.FormattedText;

public class Font {
    public final int lineHeight = 9;
    /** SRG alias of lineHeight. */
    public final int f_92710_ = lineHeight;

    public int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') {
                i++;
            } else if (!Character.isLowSurrogate(text.charAt(i))) {
                width += 6;
            }
        }
        return width;
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }

    /** The longest start (or, with tail, end) of the text at most maxWidth wide. */
    public String plainSubstrByWidth(String text, int maxWidth, boolean tail) {
        int n = 0;
        while (n < text.length()
            && width(tail ? text.substring(text.length() - n - 1) : text.substring(0, n + 1)) <= maxWidth) {
            n++;
        }
        return tail ? text.substring(text.length() - n) : text.substring(0, n);
    }

    // 1.19 drawing through a PoseStack: recorded into the frame being drawn

    public int drawShadow(PoseStack poseStack, String text, float x, float y, int color) {
        return GuiGraphics.current().recordText(this, text, x, y, color, true);
    }

    public int draw(PoseStack poseStack, String text, float x, float y, int color) {
        return GuiGraphics.current().recordText(this, text, x, y, color, false);
    }

    // SRG aliases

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
