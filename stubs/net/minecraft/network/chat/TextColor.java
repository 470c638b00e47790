// Stand-in for Minecraft's TextColor (the game is not served by any registry here).
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.ChatFormatting;

/**
 * A text colour: an RGB value, named when it is one of the legacy colours; "#RRGGBB" or the name
 * in text.
 */
public record TextColor(int value, String name) {
    public static final Codec<TextColor> CODEC = Codec.STRING.comapFlatMap(TextColor::parseColor, TextColor::serialize);

    public static TextColor fromLegacyFormat(ChatFormatting formatting) {
        return formatting.isColor() ? new TextColor(formatting.getColor(), formatting.getName()) : null;
    }

    public String serialize() {
        return this.name != null ? this.name : String.format("#%06X", this.value);
    }

    public static DataResult<TextColor> parseColor(String color) {
        try {
            if (color.startsWith("#")) return DataResult.success(new TextColor(Integer.parseInt(color.substring(1), 16), null));
        } catch (NumberFormatException ignored) {
            // falls through to the error below
        }
        ChatFormatting formatting = ChatFormatting.getByName(color);
        return formatting != null && formatting.isColor() ? DataResult.success(fromLegacyFormat(formatting)) : DataResult.error(() -> "Invalid color: " + color);
    }
}
