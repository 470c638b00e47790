// Stand-in for Minecraft's TextColor (the game is not served by any registry here).
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Objects;
import net.minecraft.ChatFormatting;

/**
 * A text colour: an RGB value, named when it is one of the legacy colours.
 */
public final class TextColor {
    public static final Codec<TextColor> CODEC = Codec.STRING.comapFlatMap(TextColor::parseColor, TextColor::serialize);

    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    private TextColor(int value) {
        this(value, null);
    }

    public static TextColor fromRgb(int color) {
        return new TextColor(color);
    }

    public static TextColor fromLegacyFormat(ChatFormatting formatting) {
        Integer color = formatting.getColor();
        return formatting.isColor() && color != null ? new TextColor(color, formatting.getName()) : null;
    }

    public int getValue() {
        return this.value;
    }

    public String serialize() {
        return this.name != null ? this.name : formatValue();
    }

    private String formatValue() {
        return String.format("#%06X", this.value);
    }

    /**
     * "#RRGGBB" or a legacy colour name.
     */
    public static DataResult<TextColor> parseColor(String color) {
        if (color.startsWith("#")) {
            try {
                int value = Integer.parseInt(color.substring(1), 16);
                return value >= 0 && value <= 0xFFFFFF ? DataResult.success(fromRgb(value))
                    : DataResult.error(() -> "Color value out of range: " + color);
            } catch (NumberFormatException e) {
                return DataResult.error(() -> "Invalid color value: " + color);
            }
        }
        ChatFormatting formatting = ChatFormatting.getByName(color);
        TextColor textColor = formatting == null ? null : fromLegacyFormat(formatting);
        return textColor == null ? DataResult.error(() -> "Invalid color name: " + color) : DataResult.success(textColor);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof TextColor color && this.value == color.value && Objects.equals(this.name, color.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.value, this.name);
    }

    @Override
    public String toString() {
        return serialize();
    }
}
