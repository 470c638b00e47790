// Stand-in for Minecraft's Style (the game is not served by any registry here).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * How a component is shown: colour, formats, click and hover. Unset (null) values come from the
 * parent component.
 */
public record Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated,
                    ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style EMPTY = new Style(null, null, null, null, null, null, null, null);

    public Style withClickEvent(ClickEvent event) {
        return new Style(this.color, this.bold, this.italic, this.underlined, this.strikethrough, this.obfuscated, event, this.hoverEvent);
    }

    public Style withHoverEvent(HoverEvent event) {
        return new Style(this.color, this.bold, this.italic, this.underlined, this.strikethrough, this.obfuscated, this.clickEvent, event);
    }

    public Style m_131144_(HoverEvent event) {
        return withHoverEvent(event);
    }

    /**
     * A colour replaces the colour; a format turns on; RESET gives the empty style.
     */
    public Style applyFormat(ChatFormatting formatting) {
        return switch (formatting) {
            case OBFUSCATED -> new Style(this.color, this.bold, this.italic, this.underlined, this.strikethrough, true, this.clickEvent, this.hoverEvent);
            case BOLD -> new Style(this.color, true, this.italic, this.underlined, this.strikethrough, this.obfuscated, this.clickEvent, this.hoverEvent);
            case STRIKETHROUGH -> new Style(this.color, this.bold, this.italic, this.underlined, true, this.obfuscated, this.clickEvent, this.hoverEvent);
            case UNDERLINE -> new Style(this.color, this.bold, this.italic, true, this.strikethrough, this.obfuscated, this.clickEvent, this.hoverEvent);
            case ITALIC -> new Style(this.color, this.bold, true, this.underlined, this.strikethrough, this.obfuscated, this.clickEvent, this.hoverEvent);
            case RESET -> EMPTY;
            default -> new Style(TextColor.fromLegacyFormat(formatting), this.bold, this.italic, this.underlined, this.strikethrough, this.obfuscated, this.clickEvent, this.hoverEvent);
        };
    }
}
