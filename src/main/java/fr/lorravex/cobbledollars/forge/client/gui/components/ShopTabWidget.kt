/*
 * A 50 by 13 shop category tab that always prints its name in white and draws the tab image behind
 * the name only while it is marked active. The flag starts false and changes only through
 * toggleTab. The screen that owns the tabs must switch it on for the chosen tab and off for the
 * others, because nothing here clears other tabs.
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

class ShopTabWidget(x: Int, y: Int, val tabName: String, onPress: OnPress) :
    Button(x, y, textureWidth, textureHeight, Component.m_237113_(tabName), onPress) {

    private var isActive = false
    private val textureLocation = ResourceLocation(CobbleDollars.MOD_ID, "textures/gui/shop/category_tab.png")

    override fun m_6303_(poseStack: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        RenderSystem.m_157427_ { GameRenderer.m_172817_() }
        RenderSystem.m_157429_(1f, 1f, 1f, 1f)

        // Only the selected tab draws its background
        if (isActive) {
            RenderSystem.m_157456_(0, textureLocation)
            GuiComponent.m_93133_(poseStack, this.f_93620_, this.f_93621_, 0F, 0F, textureWidth, textureHeight, textureWidth, textureHeight)
        }

        val font = Minecraft.m_91087_().f_91062_
        // The name x is the tab x + 25 minus half of m_92895_(tabName), so a value of 30 starts it
        // at x + 10; y is 4 below the top.
        font.m_92883_(
            poseStack,
            tabName,
            this.f_93620_ + 25F - font.m_92895_(tabName) / 2,
            this.f_93621_ + 4F,
            0xFFFFFF
        )
    }

    override fun m_7435_(soundManager: SoundManager) {
        soundManager.m_120367_(SimpleSoundInstance.m_119752_(CobblemonSounds.GUI_CLICK, 1.0f))
    }

    /**
     * Sets the flag rather than flipping it, so calling it with true twice keeps the tab active;
     * the change shows on the next m_6303_ call.
     */
    fun toggleTab(state: Boolean) {
        isActive = state
    }

    companion object {
        const val textureWidth = 50
        const val textureHeight = 13
    }
}
