// Stand-in for Minecraft's AbstractSelectionList (the game is not served by any registry here).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/**
 * A scrolled list of entries in rows, with a selected and a focused entry; also the 1.20 form, built from y0/y1 and read
 * through x0/x1/y0/y1.
 */
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractWidget
    implements ContainerEventHandler {
    protected final Minecraft minecraft;
    protected final int itemHeight;
    private final List<E> children = new ArrayList<>();
    private double scrollAmount;
    private boolean renderHeader;
    protected int headerHeight;
    private boolean scrolling;
    private E selected;
    private E hovered;
    private boolean renderSelection = true;
    private boolean renderBackground = true;
    private boolean renderTopAndBottom = true;
    private GuiEventListener focused;
    private boolean isDragging;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.empty());
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    /** The 1.20 constructor: the list spans y0 to y1. */
    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this(minecraft, width, y1 - y0, y0, itemHeight);
    }

    public void setRenderSelection(boolean renderSelection) {
        this.renderSelection = renderSelection;
    }

    /** 1.20: whether the dirt background is drawn behind the rows (no sprites here, so it only keeps the flag). */
    public void setRenderBackground(boolean renderBackground) {
        this.renderBackground = renderBackground;
    }

    /** 1.20: whether the shadows above and below the rows are drawn (no sprites here, so it only keeps the flag). */
    public void setRenderTopAndBottom(boolean renderTopAndBottom) {
        this.renderTopAndBottom = renderTopAndBottom;
    }

    protected void setRenderHeader(boolean renderHeader, int headerHeight) {
        this.renderHeader = renderHeader;
        this.headerHeight = headerHeight;
        if (!renderHeader) {
            this.headerHeight = 0;
        }
    }

    /** 1.20: moves the list's left edge. */
    public void setLeftPos(int x) {
        setX(x);
    }

    public int getRowWidth() {
        return 220;
    }

    public E getSelected() {
        return selected;
    }

    public void setSelected(E entry) {
        this.selected = entry;
    }

    @Override
    public E getFocused() {
        @SuppressWarnings("unchecked")
        E entry = (E) focused;
        return entry;
    }

    @Override
    public void setFocused(GuiEventListener listener) {
        if (this.focused != null) {
            this.focused.setFocused(false);
        }
        if (listener != null) {
            listener.setFocused(true);
        }
        this.focused = listener;
        int index = children.indexOf(listener);
        if (index >= 0) {
            setSelected(children.get(index));
        }
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
    }

    @Override
    public boolean isFocused() {
        return super.isFocused();
    }

    @Override
    public final boolean isDragging() {
        return isDragging;
    }

    @Override
    public final void setDragging(boolean dragging) {
        this.isDragging = dragging;
    }

    @Override
    public final List<E> children() {
        return children;
    }

    protected void clearEntries() {
        children.clear();
        selected = null;
    }

    public void replaceEntries(Collection<E> entries) {
        clearEntries();
        entries.forEach(this::m_7085_);
    }

    protected E getEntry(int index) {
        return children.get(index);
    }

    protected int addEntry(E entry) {
        children.add(entry);
        entry.list = this;
        return children.size() - 1;
    }

    protected boolean removeEntry(E entry) {
        boolean removed = children.remove(entry);
        if (removed && entry == selected) {
            setSelected(null);
        }
        return removed;
    }

    protected int getItemCount() {
        return children.size();
    }

    protected boolean isSelectedItem(int index) {
        return Objects.equals(getSelected(), children.get(index));
    }

    protected final E getEntryAtPosition(double mouseX, double mouseY) {
        int half = m_5759_() / 2;
        int center = getX() + width / 2;
        int left = center - half;
        int right = center + half;
        int relative = (int) Math.floor(mouseY - getY()) - headerHeight + (int) getScrollAmount() - 4;
        int index = relative / itemHeight;
        return mouseX >= left && mouseX <= right && index >= 0 && relative >= 0 && index < getItemCount()
            ? children.get(index) : null;
    }

    protected int getMaxPosition() {
        return getItemCount() * itemHeight + headerHeight;
    }

    protected boolean clickedHeader(int x, int y) {
        return false;
    }

    protected void renderHeader(GuiGraphics guiGraphics, int x, int y) {
    }

    protected void renderDecorations(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        hovered = isMouseOver(mouseX, mouseY) ? getEntryAtPosition(mouseX, mouseY) : null;
        guiGraphics.enableScissor(getX(), getY(), getRight(), getBottom());
        if (renderHeader) {
            renderHeader(guiGraphics, m_5747_(), getY() + 4 - (int) getScrollAmount());
        }
        renderListItems(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.disableScissor();
        int maxScroll = getMaxScroll();
        if (maxScroll > 0) {
            int barX = m_5756_();
            int thumbHeight = Math.max(32, Math.min(height - 8, (int) ((float) (height * height) / getMaxPosition())));
            int thumbY = Math.max(getY(), (int) getScrollAmount() * (height - thumbHeight) / maxScroll + getY());
            guiGraphics.fill(barX, thumbY, barX + 6, thumbY + thumbHeight, 0xFF808080);
        }
        renderDecorations(guiGraphics, mouseX, mouseY);
    }

    protected void renderListItems(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int left = m_5747_();
        int rowWidth = m_5759_();
        int entryHeight = itemHeight - 4;
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            int top = m_7610_(i);
            int bottom = m_93485_(i);
            if (bottom >= getY() && top <= getBottom()) {
                renderItem(guiGraphics, mouseX, mouseY, partialTick, i, left, top, rowWidth, entryHeight);
            }
        }
    }

    protected void renderItem(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, int index, int left,
                              int top, int width, int height) {
        E entry = getEntry(index);
        boolean hovering = Objects.equals(hovered, entry);
        entry.m_274437_(guiGraphics, index, top, left, width, height, mouseX, mouseY, hovering, partialTick);
        if (renderSelection && isSelectedItem(index)) {
            renderSelection(guiGraphics, top, width, height, isFocused() ? -1 : -8355712, -16777216);
        }
        entry.m_6311_(guiGraphics, index, top, left, width, height, mouseX, mouseY, hovering, partialTick);
    }

    protected void renderSelection(GuiGraphics guiGraphics, int top, int width, int height, int outerColor,
                                   int innerColor) {
        int left = getX() + (this.width - width) / 2;
        int right = getX() + (this.width + width) / 2;
        guiGraphics.fill(left, top - 2, right, top + height + 2, outerColor);
        guiGraphics.fill(left + 1, top - 1, right - 1, top + height + 1, innerColor);
    }

    public int getRowLeft() {
        return getX() + width / 2 - m_5759_() / 2 + 2;
    }

    public int getRowRight() {
        return m_5747_() + m_5759_();
    }

    protected int getRowTop(int index) {
        return getY() + 4 - (int) getScrollAmount() + index * itemHeight + headerHeight;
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
        this.scrollAmount = Math.max(0.0, Math.min(scroll, getMaxScroll()));
    }

    public int getMaxScroll() {
        return Math.max(0, getMaxPosition() - (height - 4));
    }

    protected void updateScrollingState(double mouseX, double mouseY, int button) {
        scrolling = button == 0 && mouseX >= m_5756_() && mouseX < m_5756_() + 6;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!isValidClickButton(button)) {
            return false;
        }
        updateScrollingState(mouseX, mouseY, button);
        if (!isMouseOver(mouseX, mouseY)) {
            return false;
        }
        E entry = getEntryAtPosition(mouseX, mouseY);
        if (entry != null) {
            if (entry.m_6375_(mouseX, mouseY, button)) {
                E focusedEntry = getFocused();
                if (focusedEntry != entry && focusedEntry instanceof ContainerEventHandler handler) {
                    handler.setFocused((GuiEventListener) null);
                }
                setFocused(entry);
                setDragging(true);
                return true;
            }
        } else if (clickedHeader((int) (mouseX - (getX() + width / 2 - m_5759_() / 2)),
            (int) (mouseY - getY()) + (int) getScrollAmount() - 4)) {
            return true;
        }
        return scrolling;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (getFocused() != null) {
            getFocused().mouseReleased(mouseX, mouseY, button);
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (getFocused() != null && isDragging() && button == 0
            && getFocused().m_7979_(mouseX, mouseY, button, dragX, dragY)) {
            return true;
        }
        if (button == 0 && scrolling) {
            if (mouseY < getY()) {
                setScrollAmount(0.0);
            } else if (mouseY > getBottom()) {
                setScrollAmount(getMaxScroll());
            } else {
                double maxScroll = Math.max(1, getMaxScroll());
                int thumbHeight = Math.max(32, Math.min(height - 8,
                    (int) ((float) (height * height) / getMaxPosition())));
                double step = Math.max(1.0, maxScroll / (height - thumbHeight));
                setScrollAmount(getScrollAmount() + dragY * step);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        setScrollAmount(getScrollAmount() - scrollY * itemHeight / 2.0);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return getFocused() != null && getFocused().m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        return getFocused() != null && getFocused().charTyped(codePoint, modifiers);
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseY >= getY() && mouseY <= getBottom() && mouseX >= getX() && mouseX <= getRight();
    }

    // SRG aliases used by the older files. The list itself calls the aliases of getRowWidth, getRowLeft, getRowRight,
    // getRowTop, getRowBottom and getScrollbarPosition, whose defaults call the Mojang-named member, so an override
    // under either name is reached.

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

    /** 1.20's x0 field: the left edge. */
    public int getF_93393_() {
        return getX();
    }

    /** 1.20's x1 field: the right edge. */
    public int getF_93392_() {
        return getRight();
    }

    /** 1.20's y0 field: the top edge. */
    public int getF_93390_() {
        return getY();
    }

    /** 1.20's y1 field: the bottom edge. */
    public int getF_93391_() {
        return getBottom();
    }

    /** 1.20's width field. */
    public int getF_93388_() {
        return width;
    }

    /** 1.20's itemHeight field. */
    public int getF_93387_() {
        return itemHeight;
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        @Deprecated
        AbstractSelectionList<E> list;

        @Override
        public void setFocused(boolean focused) {
        }

        @Override
        public boolean isFocused() {
            return list.getFocused() == this;
        }

        public void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX,
                           int mouseY, boolean hovering, float partialTick) {
        }

        public void renderBack(GuiGraphics guiGraphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean isMouseOver, float partialTick) {
        }

        @Override
        public boolean isMouseOver(double mouseX, double mouseY) {
            return Objects.equals(list.getEntryAtPosition(mouseX, mouseY), this);
        }

        // SRG aliases: the list calls these, their defaults call render and renderBack.

        public void m_6311_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX,
                            int mouseY, boolean hovering, float partialTick) {
            render(guiGraphics, index, top, left, width, height, mouseX, mouseY, hovering, partialTick);
        }

        public void m_274437_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height,
                              int mouseX, int mouseY, boolean isMouseOver, float partialTick) {
            renderBack(guiGraphics, index, top, left, width, height, mouseX, mouseY, isMouseOver, partialTick);
        }
    }
}
