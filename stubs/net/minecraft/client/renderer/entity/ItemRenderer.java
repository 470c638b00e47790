// Stand-in for Minecraft's ItemRenderer (1.19 GUI item drawing, recorded into the frame being drawn like GuiGraphics).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    public void renderGuiItem(ItemStack stack, int x, int y) {
        // Unlike 1.19, where this drew at once, the stub hands the stack to the GuiGraphics frame
        // being recorded.
        GuiGraphics.current().renderItem(stack, x, y);
    }

    public void renderAndDecorateItem(ItemStack stack, int x, int y) {
        GuiGraphics.current().renderItem(stack, x, y);
    }

    public void renderGuiItemDecorations(Font font, ItemStack stack, int x, int y) {
        GuiGraphics.current().renderItemDecorations(font, stack, x, y);
    }

    // SRG aliases

    public void m_115123_(ItemStack stack, int x, int y) {
        renderGuiItem(stack, x, y);
    }

    public void m_115203_(ItemStack stack, int x, int y) {
        renderAndDecorateItem(stack, x, y);
    }

    public void m_115169_(Font font, ItemStack stack, int x, int y) {
        renderGuiItemDecorations(font, stack, x, y);
    }
}
