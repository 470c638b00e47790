// Stand-in for Forge's ForgeGui (the game is not served by any registry here).
package net.minecraftforge.client.gui.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.resources.ResourceLocation;

public class ForgeGui extends Gui {
    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    // Nothing is drawn, so only the texture matters.
    public void setupOverlayRenderState(boolean blend, boolean depthTest, ResourceLocation texture) {
        RenderSystem.setShaderTexture(0, texture);
    }
}
