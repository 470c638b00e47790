// Stand-in for Minecraft's AbstractContainerScreen (a menu's screen: slots, labels, tooltip; slot clicks go to the client menu and the server).
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import java.util.Optional;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected final T menu;
    protected Slot hoveredSlot;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate((float) leftPos, (float) topPos, 0.0F);
        hoveredSlot = findSlot(mouseX, mouseY);
        for (Slot slot : menu.slots) {
            if (slot.isActive()) {
                guiGraphics.renderItem(slot.getItem(), slot.x, slot.y);
                guiGraphics.renderItemDecorations(font, slot.getItem(), slot.x, slot.y);
            }
        }
        if (hoveredSlot != null) {
            guiGraphics.fill(hoveredSlot.x, hoveredSlot.y, hoveredSlot.x + 16, hoveredSlot.y + 16, -2130706433);
        }
        m_7027_(guiGraphics.pose(), mouseX, mouseY);
        guiGraphics.renderItem(menu.getCarried(), mouseX - leftPos - 8, mouseY - topPos - 8);
        guiGraphics.renderItemDecorations(font, menu.getCarried(), mouseX - leftPos - 8, mouseY - topPos - 8);
        guiGraphics.pose().popPose();
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        m_7286_(guiGraphics.pose(), partialTick, mouseX, mouseY);
    }

    protected void renderTooltip(GuiGraphics guiGraphics, int x, int y) {
        if (menu.getCarried().isEmpty() && hoveredSlot != null && hoveredSlot.hasItem()) {
            guiGraphics.renderTooltip(font, m_280553_(hoveredSlot.getItem()), Optional.empty(), x, y);
        }
    }

    protected List<Component> getTooltipFromContainerItem(ItemStack stack) {
        return getTooltipFromItem(minecraft, stack);
    }

    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Only the title is drawn here; Minecraft's renderLabels also draws the player inventory's
        // title.
        guiGraphics.drawString(font, title, 8, 6, 4210752, false);
    }

    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
    }

    private Slot findSlot(double mouseX, double mouseY) {
        for (Slot slot : menu.slots) {
            if (slot.isActive() && mouseX - leftPos >= slot.x - 1 && mouseX - leftPos < slot.x + 17
                && mouseY - topPos >= slot.y - 1 && mouseY - topPos < slot.y + 17) {
                return slot;
            }
        }
        return null;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Buttons above 1 are swallowed here without a slot click, and a click is only ever
        // PICKUP, QUICK_MOVE or THROW; Minecraft's screen also clones with the middle button in
        // creative, collects on a double-click and splits stacks by dragging.
        if (super.mouseClicked(mouseX, mouseY, button) || button > 1) {
            return true;
        }
        Slot slot = findSlot(mouseX, mouseY);
        boolean outside = mouseX < leftPos || mouseY < topPos || mouseX >= leftPos + imageWidth
            || mouseY >= topPos + imageHeight;
        if (slot != null || outside) {
            boolean empty = menu.getCarried().isEmpty();
            ClickType type = slot == null ? (empty ? ClickType.THROW : ClickType.PICKUP)
                : (empty && hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
            slotClicked(slot, slot != null ? slot.index : -999, button, type);
        }
        return true;
    }

    protected void slotClicked(Slot slot, int slotId, int mouseButton, ClickType type) {
        menu.clicked(slotId, mouseButton, type, minecraft.player);
        minecraft.getConnection().sendContainerClick(menu.containerId, slotId, mouseButton, type);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (super.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }
        // Beyond Screen's keys, only the inventory key is handled in this stub; Minecraft's also
        // drops the hovered item with the drop key and swaps it with a hotbar number key.
        if (minecraft.options.keyInventory.matches(keyCode, scanCode)) {
            onClose();
            return true;
        }
        return false;
    }

    @Override
    public void removed() {
        if (minecraft.player != null) {
            menu.removed(minecraft.player);
        }
    }

    @Override
    public final void tick() {
        m_181908_();
    }

    protected void containerTick() {
    }

    @Override
    public T getMenu() {
        return menu;
    }

    @Override
    public void onClose() {
        minecraft.player.closeContainer();
        super.onClose();
    }

    // SRG aliases. The stand-in calls the oldest name (1.19's PoseStack forms, m_181908_), each defaulting to the next.

    protected void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY) {
        m_7286_(GuiGraphics.current(), partialTick, mouseX, mouseY);
    }

    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        renderBg(guiGraphics, partialTick, mouseX, mouseY);
    }

    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        m_280003_(GuiGraphics.current(), mouseX, mouseY);
    }

    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        renderLabels(guiGraphics, mouseX, mouseY);
    }

    protected void m_181908_() {
        containerTick();
    }

    protected void m_280072_(GuiGraphics guiGraphics, int x, int y) {
        renderTooltip(guiGraphics, x, y);
    }

    protected void m_7025_(PoseStack poseStack, int x, int y) {
        renderTooltip(GuiGraphics.current(), x, y);
    }

    protected List<Component> m_280553_(ItemStack stack) {
        return getTooltipFromContainerItem(stack);
    }

    public T getF_97732_() {
        return menu;
    }
}
