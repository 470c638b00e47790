// Stand-in for Minecraft's ChatFormatting (the game is not served by any registry here).
package net.minecraft;

import java.util.Locale;

/**
 * The legacy text colours (with their RGB value) and formats.
 */
public enum ChatFormatting {
    BLACK(0),
    DARK_BLUE(0x0000AA),
    DARK_GREEN(0x00AA00),
    DARK_AQUA(0x00AAAA),
    DARK_RED(0xAA0000),
    DARK_PURPLE(0xAA00AA),
    GOLD(0xFFAA00),
    GRAY(0xAAAAAA),
    DARK_GRAY(0x555555),
    BLUE(0x5555FF),
    GREEN(0x55FF55),
    AQUA(0x55FFFF),
    RED(0xFF5555),
    LIGHT_PURPLE(0xFF55FF),
    YELLOW(0xFFFF55),
    WHITE(0xFFFFFF),
    OBFUSCATED(null),
    BOLD(null),
    STRIKETHROUGH(null),
    UNDERLINE(null),
    ITALIC(null),
    RESET(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public boolean isColor() {
        return this.color != null;
    }

    /**
     * The RGB colour, or null for formats and RESET.
     */
    public Integer getColor() {
        return this.color;
    }

    public Integer m_126665_() {
        return getColor();
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public static ChatFormatting getByName(String name) {
        for (ChatFormatting formatting : values()) {
            if (formatting.getName().equals(name)) return formatting;
        }
        return null;
    }
}
