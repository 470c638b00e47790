// Stand-in for Minecraft's Style (the game is not served by any registry here).
package net.minecraft.network.chat;

import java.util.Objects;
import net.minecraft.ChatFormatting;

/**
 * How a component is shown: colour, formats, click and hover. Unset (null) values come from the
 * parent component.
 */
public class Style {
    public static final Style EMPTY = new Style(null, null, null, null, null, null, null, null, null);

    private final TextColor color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;
    private final ClickEvent clickEvent;
    private final HoverEvent hoverEvent;
    private final String insertion;

    Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated,
          ClickEvent clickEvent, HoverEvent hoverEvent, String insertion) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
        this.insertion = insertion;
    }

    public TextColor getColor() {
        return this.color;
    }

    public boolean isBold() {
        return this.bold == Boolean.TRUE;
    }

    public boolean isItalic() {
        return this.italic == Boolean.TRUE;
    }

    public boolean isStrikethrough() {
        return this.strikethrough == Boolean.TRUE;
    }

    public boolean isUnderlined() {
        return this.underlined == Boolean.TRUE;
    }

    public boolean isObfuscated() {
        return this.obfuscated == Boolean.TRUE;
    }

    public boolean isEmpty() {
        return this == EMPTY || equals(EMPTY);
    }

    public ClickEvent getClickEvent() {
        return this.clickEvent;
    }

    public HoverEvent getHoverEvent() {
        return this.hoverEvent;
    }

    public String getInsertion() {
        return this.insertion;
    }

    public Style withColor(TextColor color) {
        return new Style(color, this.bold, this.italic, this.underlined, this.strikethrough, this.obfuscated, this.clickEvent, this.hoverEvent, this.insertion);
    }

    public Style withColor(ChatFormatting formatting) {
        return withColor(formatting != null ? TextColor.fromLegacyFormat(formatting) : null);
    }

    public Style withColor(int rgb) {
        return withColor(TextColor.fromRgb(rgb));
    }

    public Style withBold(Boolean bold) {
        return new Style(this.color, bold, this.italic, this.underlined, this.strikethrough, this.obfuscated, this.clickEvent, this.hoverEvent, this.insertion);
    }

    public Style withItalic(Boolean italic) {
        return new Style(this.color, this.bold, italic, this.underlined, this.strikethrough, this.obfuscated, this.clickEvent, this.hoverEvent, this.insertion);
    }

    public Style withUnderlined(Boolean underlined) {
        return new Style(this.color, this.bold, this.italic, underlined, this.strikethrough, this.obfuscated, this.clickEvent, this.hoverEvent, this.insertion);
    }

    public Style withStrikethrough(Boolean strikethrough) {
        return new Style(this.color, this.bold, this.italic, this.underlined, strikethrough, this.obfuscated, this.clickEvent, this.hoverEvent, this.insertion);
    }

    public Style withObfuscated(Boolean obfuscated) {
        return new Style(this.color, this.bold, this.italic, this.underlined, this.strikethrough, obfuscated, this.clickEvent, this.hoverEvent, this.insertion);
    }

    public Style withClickEvent(ClickEvent clickEvent) {
        return new Style(this.color, this.bold, this.italic, this.underlined, this.strikethrough, this.obfuscated, clickEvent, this.hoverEvent, this.insertion);
    }

    public Style withHoverEvent(HoverEvent hoverEvent) {
        return new Style(this.color, this.bold, this.italic, this.underlined, this.strikethrough, this.obfuscated, this.clickEvent, hoverEvent, this.insertion);
    }

    public Style m_131144_(HoverEvent hoverEvent) {
        return withHoverEvent(hoverEvent);
    }

    public Style withInsertion(String insertion) {
        return new Style(this.color, this.bold, this.italic, this.underlined, this.strikethrough, this.obfuscated, this.clickEvent, this.hoverEvent, insertion);
    }

    /**
     * A colour replaces the colour; a format turns on;
     * RESET gives the empty style.
     */
    public Style applyFormat(ChatFormatting formatting) {
        TextColor color = this.color;
        Boolean bold = this.bold;
        Boolean italic = this.italic;
        Boolean strikethrough = this.strikethrough;
        Boolean underlined = this.underlined;
        Boolean obfuscated = this.obfuscated;
        switch (formatting) {
            case OBFUSCATED -> obfuscated = true;
            case BOLD -> bold = true;
            case STRIKETHROUGH -> strikethrough = true;
            case UNDERLINE -> underlined = true;
            case ITALIC -> italic = true;
            case RESET -> {
                return EMPTY;
            }
            default -> color = TextColor.fromLegacyFormat(formatting);
        }
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated, this.clickEvent, this.hoverEvent, this.insertion);
    }

    public Style applyFormats(ChatFormatting... formats) {
        Style style = this;
        for (ChatFormatting formatting : formats) {
            style = style.applyFormat(formatting);
        }
        return style;
    }

    /**
     * This style over a parent: what this one leaves unset is taken from the parent.
     */
    public Style applyTo(Style parent) {
        if (this == EMPTY) return parent;
        if (parent == EMPTY) return this;
        return new Style(
            this.color != null ? this.color : parent.color,
            this.bold != null ? this.bold : parent.bold,
            this.italic != null ? this.italic : parent.italic,
            this.underlined != null ? this.underlined : parent.underlined,
            this.strikethrough != null ? this.strikethrough : parent.strikethrough,
            this.obfuscated != null ? this.obfuscated : parent.obfuscated,
            this.clickEvent != null ? this.clickEvent : parent.clickEvent,
            this.hoverEvent != null ? this.hoverEvent : parent.hoverEvent,
            this.insertion != null ? this.insertion : parent.insertion
        );
    }

    Boolean boldValue() {
        return this.bold;
    }

    Boolean italicValue() {
        return this.italic;
    }

    Boolean underlinedValue() {
        return this.underlined;
    }

    Boolean strikethroughValue() {
        return this.strikethrough;
    }

    Boolean obfuscatedValue() {
        return this.obfuscated;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Style style
            && Objects.equals(this.color, style.color) && Objects.equals(this.bold, style.bold)
            && Objects.equals(this.italic, style.italic) && Objects.equals(this.underlined, style.underlined)
            && Objects.equals(this.strikethrough, style.strikethrough) && Objects.equals(this.obfuscated, style.obfuscated)
            && Objects.equals(this.clickEvent, style.clickEvent) && Objects.equals(this.hoverEvent, style.hoverEvent)
            && Objects.equals(this.insertion, style.insertion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.color, this.bold, this.italic, this.underlined, this.strikethrough, this.obfuscated, this.clickEvent, this.hoverEvent, this.insertion);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (this.color != null) sb.append("color=").append(this.color).append(',');
        if (this.bold != null) sb.append("bold=").append(this.bold).append(',');
        if (this.italic != null) sb.append("italic=").append(this.italic).append(',');
        if (this.underlined != null) sb.append("underlined=").append(this.underlined).append(',');
        if (this.strikethrough != null) sb.append("strikethrough=").append(this.strikethrough).append(',');
        if (this.obfuscated != null) sb.append("obfuscated=").append(this.obfuscated).append(',');
        if (this.clickEvent != null) sb.append("clickEvent=").append(this.clickEvent).append(',');
        if (this.hoverEvent != null) sb.append("hoverEvent=").append(this.hoverEvent).append(',');
        if (this.insertion != null) sb.append("insertion=").append(this.insertion).append(',');
        if (sb.length() > 1) sb.setLength(sb.length() - 1);
        return sb.append('}').toString();
    }
}
