/*
 * A fixed-size "Buy" button that draws its own texture and label and plays Cobblemon's GUI click
 * sound; the press action is passed straight through to Button.
 */
package fr.lorravex.cobbledollars.forge.client.gui.components

import com.cobblemon.mod.common.CobblemonSounds
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiComponent
import net.minecraft.client.gui.components.Button
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.client.resources.sounds.SimpleSoundInstance
import net.minecraft.client.sounds.SoundManager
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation

/**
 * The size comes from companion constants because a superclass constructor argument cannot read
 * instance properties, which are not yet initialized at that point.
 */
class ShopBuyButton(x: Int, y: Int, onPress: Button.OnPress) : Button(
    x, y, textureWidth, textureHeight, Component.m_237113_("Buy"), onPress
) {

    private val textureLocation = ResourceLocation("cobbledollars", "textures/gui/shop/buy_button.png")

    override fun m_6303_(poseStack: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        RenderSystem.m_157427_ { GameRenderer.m_172817_() }
        // Color is reset to opaque white so earlier tinting does not carry into the texture.
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_157456_(0, textureLocation)
        // Passing 31×13 as both region and full texture size draws the whole image unscaled from
        // UV 0,0.
        GuiComponent.m_93133_(poseStack, f_93620_, f_93621_, 0f, 0f, textureWidth, textureHeight, textureWidth, textureHeight)

        // Label is centered horizontally on the button texture
        val font = Minecraft.m_91087_().f_91062_
        // 15 is the whole-pixel half of the 31-pixel width; the label sits 2 pixels below the top,
        // in white.
        font.m_92750_(poseStack, "Buy", f_93620_ + 15f - font.m_92895_("Buy") / 2, f_93621_ + 2f, 0xFFFFFF)
    }

    override fun m_7435_(soundManager: SoundManager) {
        soundManager.m_120367_(SimpleSoundInstance.m_119752_(CobblemonSounds.GUI_CLICK, 1.0F))
    }

    companion object {
        const val textureWidth = 31
        const val textureHeight = 13
    }
}
