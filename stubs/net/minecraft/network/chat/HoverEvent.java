// Stand-in for Minecraft's HoverEvent (the game is not served by any registry here).
package net.minecraft.network.chat;

import net.minecraft.world.item.ItemStack;

/**
 * What hovering over a piece of chat text shows: a text, or an item's tooltip.
 */
public record HoverEvent(Action<?> action, Object value) {
    public static final class Action<T> {
        public static final Action<Component> SHOW_TEXT = new Action<>();
        public static final Action<ItemStackInfo> SHOW_ITEM = new Action<>();
        public static final Action<ItemStackInfo> f_130832_ = SHOW_ITEM;
    }

    public record ItemStackInfo(ItemStack itemStack) {
    }
}
