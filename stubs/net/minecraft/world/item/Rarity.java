// Stand-in for Minecraft's Rarity (the game is not served by any registry here).
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;

public enum Rarity {
    COMMON(ChatFormatting.WHITE),
    UNCOMMON(ChatFormatting.YELLOW),
    RARE(ChatFormatting.AQUA),
    EPIC(ChatFormatting.LIGHT_PURPLE);

    /**
     * Read as a field by 1.20 callers; f_43022_ is its SRG name.
     */
    public final ChatFormatting color;
    public final ChatFormatting f_43022_;

    Rarity(ChatFormatting color) {
        this.color = color;
        this.f_43022_ = color;
    }

    public ChatFormatting color() {
        return this.color;
    }
}
