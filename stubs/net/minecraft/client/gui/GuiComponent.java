// Stand-in for Minecraft's GuiComponent (the game is not served by any registry here).
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;

/**
 * The 1.19 drawing helpers: they draw the texture set on RenderSystem and are recorded into the frame being drawn, like
 * GuiGraphics.
 */
public abstract class GuiComponent {
    public static void blit(PoseStack poseStack, int x, int y, float uOffset, float vOffset, int width, int height,
                            int textureWidth, int textureHeight) {
        GuiGraphics.of(poseStack).blit(shaderTexture(), x, y, uOffset, vOffset, width, height, textureWidth, textureHeight);
    }

    public void blit(PoseStack poseStack, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {
        GuiGraphics.of(poseStack).blit(shaderTexture(), x, y, uOffset, vOffset, uWidth, vHeight);
    }

    private static ResourceLocation shaderTexture() {
        ResourceLocation texture = RenderSystem.getShaderTextureLocation(0);
        if (texture == null) {
            throw new IllegalStateException("blit with no texture set on RenderSystem");
        }
        return texture;
    }

    // SRG aliases used by the older files

    public static void m_93133_(PoseStack poseStack, int x, int y, float uOffset, float vOffset, int width, int height,
                                int textureWidth, int textureHeight) {
        blit(poseStack, x, y, uOffset, vOffset, width, height, textureWidth, textureHeight);
    }

    public void m_93228_(PoseStack poseStack, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {
        blit(poseStack, x, y, uOffset, vOffset, uWidth, vHeight);
    }
}
