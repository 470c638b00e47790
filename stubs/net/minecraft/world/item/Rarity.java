// Stand-in for Minecraft's Rarity (the game is not served by any registry here).
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;

public enum Rarity {
    COMMON(ChatFormatting.WHITE),
    UNCOMMON(ChatFormatting.YELLOW),
    EPIC(ChatFormatting.LIGHT_PURPLE);

    public final ChatFormatting f_43022_;

    Rarity(ChatFormatting color) {
        f_43022_ = color;
    }

    public ChatFormatting color() {
        return f_43022_;
    }
}
