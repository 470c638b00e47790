// Stand-in for Minecraft's HoverEvent (the game is not served by any registry here).
package net.minecraft.network.chat;

import java.util.Objects;
import net.minecraft.world.item.ItemStack;

/**
 * What hovering over a piece of chat text shows: a text, or an item's tooltip.
 */
public class HoverEvent {
    private final Action<?> action;
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    public Action<?> getAction() {
        return this.action;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Action<T> action) {
        return this.action == action ? (T) this.value : null;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof HoverEvent event && this.action == event.action && Objects.equals(this.value, event.value);
    }

    @Override
    public int hashCode() {
        return 31 * this.action.hashCode() + Objects.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "HoverEvent{action=" + this.action + ", value='" + this.value + "'}";
    }

    public static class Action<T> {
        public static final Action<Component> SHOW_TEXT = new Action<>("show_text");
        public static final Action<ItemStackInfo> SHOW_ITEM = new Action<>("show_item");
        /**
         * SRG name of SHOW_ITEM.
         */
        public static final Action<ItemStackInfo> f_130832_ = SHOW_ITEM;

        private final String name;

        private Action(String name) {
            this.name = name;
        }

        public String getSerializedName() {
            return this.name;
        }

        @Override
        public String toString() {
            return "<action " + this.name + ">";
        }
    }

    public static class ItemStackInfo {
        private final ItemStack itemStack;

        public ItemStackInfo(ItemStack stack) {
            this.itemStack = stack.copy();
        }

        public ItemStack getItemStack() {
            return this.itemStack;
        }
    }
}
