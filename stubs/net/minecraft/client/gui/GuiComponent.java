// Stand-in for Minecraft's GuiComponent (1.19's drawing helpers: they blit the texture set on RenderSystem into the frame being drawn).
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

public abstract class GuiComponent {
    public static void blit(PoseStack poseStack, int x, int y, float uOffset, float vOffset, int width, int height,
                            int textureWidth, int textureHeight) {
        GuiGraphics.current().blit(RenderSystem.getShaderTextureLocation(0), x, y, uOffset, vOffset, width, height,
            textureWidth, textureHeight);
    }

    public void blit(PoseStack poseStack, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {
        // The game also passes the component's blit offset as depth; this stub has none.
        GuiGraphics.current().blit(RenderSystem.getShaderTextureLocation(0), x, y, uOffset, vOffset, uWidth, vHeight);
    }

    // SRG aliases

    public static void m_93133_(PoseStack poseStack, int x, int y, float uOffset, float vOffset, int width, int height,
                                int textureWidth, int textureHeight) {
        blit(poseStack, x, y, uOffset, vOffset, width, height, textureWidth, textureHeight);
    }

    public void m_93228_(PoseStack poseStack, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {
        blit(poseStack, x, y, uOffset, vOffset, uWidth, vHeight);
    }
}
