/*
 * Defines the shop's buy button, a fixed 31 by 13 textured button labelled with the given name,
 * and draws its image and text in its own m_6303_ override. Its m_7435_ override plays the
 * Cobblemon GUI_CLICK sound.
 */
package fr.lorravex.cobbledollars.forge.client.gui.components

import com.cobblemon.mod.common.CobblemonSounds
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import fr.lorravex.cobbledollars.common.CobbleDollars
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiComponent
import net.minecraft.client.gui.components.Button
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.client.resources.sounds.SimpleSoundInstance
import net.minecraft.client.sounds.SoundManager
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation

class ShopButton(x: Int, y: Int, private val name: String, onPress: OnPress) :
    Button(x, y, textureWidth, textureHeight, Component.m_237113_(name), onPress) {

    private val textureLocation = ResourceLocation(CobbleDollars.MOD_ID, "textures/gui/shop/buy_button.png")

    override fun m_6303_(poseStack: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        RenderSystem.m_157427_ { GameRenderer.m_172817_() }
        RenderSystem.m_157429_(1f, 1f, 1f, 1f)
        RenderSystem.m_157456_(0, textureLocation)
        GuiComponent.m_93133_(poseStack, this.f_93620_, this.f_93621_, 0F, 0F, textureWidth, textureHeight, textureWidth, textureHeight)
        val font = Minecraft.m_91087_().f_91062_
        // The label x is the button x + 15 minus half of m_92895_(name), so a value of 20 gives x
        // + 5; y sits 2 below the button top.
        font.m_92750_(poseStack, name, this.f_93620_ + 15F - font.m_92895_(name) / 2, this.f_93621_ + 2F, 0xFFFFFF)
    }

    override fun m_7435_(soundManager: SoundManager) {
        soundManager.m_120367_(SimpleSoundInstance.m_119752_(CobblemonSounds.GUI_CLICK, 1.0f))
    }

    /**
     * These live in the companion because the superclass constructor call uses them, and instance
     * properties cannot be read before that call.
     */
    companion object {
        const val textureWidth = 31
        const val textureHeight = 13
    }
}
