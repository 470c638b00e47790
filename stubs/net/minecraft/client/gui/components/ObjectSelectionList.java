// Stand-in for Minecraft's ObjectSelectionList (a selection list whose entries narrate themselves).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractSelectionList<E> {
    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
    }

    /** The 1.20 constructor: the list spans y0 to y1. */
    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        super(minecraft, width, height, y0, y1, itemHeight);
    }

    public abstract static class Entry<E extends Entry<E>> extends AbstractSelectionList.Entry<E> {
        /** What a screen reader says for the entry. */
        public Component getNarration() {
            return Component.empty();
        }

        // SRG alias: its default calls getNarration, so an override under either name is reached.
        public Component m_142172_() {
            return getNarration();
        }
    }
}
