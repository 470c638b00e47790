// Stand-in for Minecraft's ObjectSelectionList (a scrolled list of entries in rows, with what it inherits from AbstractSelectionList).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/** In its 1.20 form: built from y0/y1, read through x0/x1/y0/y1. */
public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    protected final Minecraft minecraft;
    protected final int itemHeight;
    private final List<E> children = new ArrayList<>();
    private double scrollAmount;

    /** The 1.20 constructor: the list spans y0 to y1. */
    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        // The height argument is ignored and the widget height is y1 - y0; the game's 1.20 list
        // keeps height apart from y0 and y1.
        super(0, y0, width, y1 - y0, Component.empty());
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    // Whether the selected row is outlined, the dirt background and the shadows drawn: none are drawn here.

    public void setRenderSelection(boolean renderSelection) {
    }

    public void setRenderBackground(boolean renderBackground) {
    }

    public void setRenderTopAndBottom(boolean renderTopAndBottom) {
    }

    public void setLeftPos(int x) {
        setX(x);
    }

    public final List<E> children() {
        return children;
    }

    protected void clearEntries() {
        children.clear();
    }

    protected int addEntry(E entry) {
        children.add(entry);
        entry.list = this;
        return children.size() - 1;
    }

    protected final E getEntryAtPosition(double mouseX, double mouseY) {
        // Unlike the game, no header height is subtracted and mouseX is not checked against the
        // scrollbar position.
        int relative = (int) Math.floor(mouseY - getY()) + (int) getScrollAmount() - 4;
        int index = relative / itemHeight;
        return Math.abs(mouseX - (getX() + width / 2)) <= m_5759_() / 2 && relative >= 0 && index < children.size()
            ? children.get(index) : null;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        E hovered = isMouseOver(mouseX, mouseY) ? getEntryAtPosition(mouseX, mouseY) : null;
        guiGraphics.enableScissor(getX(), getY(), getRight(), getBottom());
        for (int i = 0; i < children.size(); i++) {
            int top = m_7610_(i);
            if (m_93485_(i) >= getY() && top <= getBottom()) {
                E entry = children.get(i);
                entry.m_274437_(guiGraphics, i, top, m_5747_(), m_5759_(), itemHeight - 4, mouseX, mouseY,
                    entry == hovered, partialTick);
                entry.m_6311_(guiGraphics, i, top, m_5747_(), m_5759_(), itemHeight - 4, mouseX, mouseY,
                    entry == hovered, partialTick);
            }
        }
        // No scrollbar is drawn, unlike the game.
        guiGraphics.disableScissor();
    }

    public int getRowWidth() {
        return 220;
    }

    public int getRowLeft() {
        return getX() + width / 2 - m_5759_() / 2 + 2;
    }

    public int getRowRight() {
        return m_5747_() + m_5759_();
    }

    protected int getRowTop(int index) {
        return getY() + 4 - (int) getScrollAmount() + index * itemHeight;
    }

    protected int getRowBottom(int index) {
        return m_7610_(index) + itemHeight;
    }

    protected int getScrollbarPosition() {
        return getX() + width / 2 + 124;
    }

    public double getScrollAmount() {
        return scrollAmount;
    }

    public void setScrollAmount(double scroll) {
        scrollAmount = Math.max(0.0, Math.min(scroll, getMaxScroll()));
    }

    public int getMaxScroll() {
        return Math.max(0, children.size() * itemHeight - (height - 4));
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button reaches an entry, and an entry that takes the click is not focused;
        // the game passes every button to the entry and focuses the one that takes it.
        E entry = button == 0 && isMouseOver(mouseX, mouseY) ? getEntryAtPosition(mouseX, mouseY) : null;
        return entry != null && entry.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        setScrollAmount(getScrollAmount() - scrollY * itemHeight / 2.0);
        return true;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseY >= getY() && mouseY <= getBottom() && mouseX >= getX() && mouseX <= getRight();
    }

    // SRG aliases. The list calls those of the row positions, which default to the Mojang-named member.

    public int m_5759_() {
        return getRowWidth();
    }

    public int m_5747_() {
        return getRowLeft();
    }

    public int m_93520_() {
        return getRowRight();
    }

    public int m_7610_(int index) {
        return getRowTop(index);
    }

    public int m_93485_(int index) {
        return getRowBottom(index);
    }

    public int m_5756_() {
        return getScrollbarPosition();
    }

    public void m_93496_(boolean renderTopAndBottom) {
        setRenderTopAndBottom(renderTopAndBottom);
    }

    public void m_93488_(boolean renderBackground) {
        setRenderBackground(renderBackground);
    }

    public void m_93471_(boolean renderSelection) {
        setRenderSelection(renderSelection);
    }

    public void m_93507_(int x) {
        setLeftPos(x);
    }

    public void m_93516_() {
        clearEntries();
    }

    public int m_7085_(E entry) {
        return addEntry(entry);
    }

    public void m_93410_(double scroll) {
        setScrollAmount(scroll);
    }

    public double m_93517_() {
        return getScrollAmount();
    }

    public int m_93518_() {
        return getMaxScroll();
    }

    public List<E> m_6702_() {
        return children();
    }

    // SRG names of the 1.20 fields x0, x1, y0, y1, width and itemHeight (read as properties)

    public int getF_93393_() {
        return getX();
    }

    public int getF_93392_() {
        return getRight();
    }

    public int getF_93390_() {
        return getY();
    }

    public int getF_93391_() {
        return getBottom();
    }

    public int getF_93388_() {
        return width;
    }

    public int getF_93387_() {
        return itemHeight;
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        ObjectSelectionList<E> list;

        @Override
        public void setFocused(boolean focused) {
        }

        /**
         * Always false here; in the game it is true while the entry is the list's focused child.
         */
        @Override
        public boolean isFocused() {
            return false;
        }

        /**
         * Abstract in the game; here it is empty, so an entry need not override it.
         */
        public void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX,
                           int mouseY, boolean hovering, float partialTick) {
        }

        public void renderBack(GuiGraphics guiGraphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean isMouseOver, float partialTick) {
        }

        @Override
        public boolean isMouseOver(double mouseX, double mouseY) {
            return list.getEntryAtPosition(mouseX, mouseY) == this;
        }

        /** What a screen reader says for the entry. */
        public Component getNarration() {
            // Abstract in the game; here an entry that does not override it narrates nothing.
            return Component.empty();
        }

        // SRG aliases: the list calls the first two, which default to render and renderBack.

        public void m_6311_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX,
                            int mouseY, boolean hovering, float partialTick) {
            render(guiGraphics, index, top, left, width, height, mouseX, mouseY, hovering, partialTick);
        }

        public void m_274437_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height,
                              int mouseX, int mouseY, boolean isMouseOver, float partialTick) {
            renderBack(guiGraphics, index, top, left, width, height, mouseX, mouseY, isMouseOver, partialTick);
        }

        public Component m_142172_() {
            return getNarration();
        }
    }
}
