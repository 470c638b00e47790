// Stand-in for Forge's ForgeGui (the game is not served by any registry here).
package net.minecraftforge.client.gui.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.resources.ResourceLocation;

/**
 * The in-game HUD as overlays see it.
 */
public class ForgeGui extends Gui {
    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    /**
     * Sets blending, depth testing and the texture an overlay draws with.
     */
    public void setupOverlayRenderState(boolean blend, boolean depthTest, ResourceLocation texture) {
        if (blend) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
        } else {
            RenderSystem.disableBlend();
        }
        if (depthTest) {
            RenderSystem.enableDepthTest();
        } else {
            RenderSystem.disableDepthTest();
        }
        if (texture != null) {
            RenderSystem.setShaderTexture(0, texture);
        }
    }
}
