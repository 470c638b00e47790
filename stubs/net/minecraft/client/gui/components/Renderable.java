// Stand-in for Minecraft's Renderable (something a screen draws each frame).
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    // SRG aliases: 1.19's render(PoseStack, ...) is called first; its default calls 1.20's m_88315_, whose default calls
    // render, so an override under any of the three names is reached.

    default void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        render(guiGraphics, mouseX, mouseY, partialTick);
    }

    default void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_88315_(GuiGraphics.of(poseStack), mouseX, mouseY, partialTick);
    }
}
