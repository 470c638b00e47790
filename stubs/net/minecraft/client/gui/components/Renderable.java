// Stand-in for Minecraft's Renderable (something a screen draws each frame).
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    // SRG aliases: the stand-in calls 1.19's m_6305_, which defaults to 1.20's m_88315_, which defaults to render.

    default void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        render(guiGraphics, mouseX, mouseY, partialTick);
    }

    default void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_88315_(GuiGraphics.current(), mouseX, mouseY, partialTick);
    }
}
