/*
 * Draws a left or right page arrow for the shop, picking its texture from isRight. While hovered,
 * it shifts to the lower half of a 4-by-10 two-frame sheet. The narration label names the
 * direction, a press plays the Cobblemon PC click sound, and the paging itself is left to the
 * caller's onPress.
 */
package fr.lorravex.cobbledollars.common.client.gui.components

import com.cobblemon.mod.common.CobblemonSounds
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.components.Button
import net.minecraft.client.resources.sounds.SimpleSoundInstance
import net.minecraft.client.sounds.SoundManager
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation

/**
 * The height is half the texture, which is one 5-pixel frame.
 */
class ShopNavigationButton(
    x: Int,
    y: Int,
    private val isRight: Boolean,
    onPress: OnPress
) : Button(x, y, TEXTURE_WIDTH, TEXTURE_HEIGHT / 2, Component.literal("Navigation ${if (isRight) "Right" else "Left"}"), onPress, DEFAULT_NARRATION) {

    companion object {
        private val rightTextureLocation = ResourceLocation("cobbledollars", "textures/gui/shop/arrow_right.png")
        private val leftTextureLocation = ResourceLocation("cobbledollars", "textures/gui/shop/arrow_left.png")

        const val TEXTURE_WIDTH = 4
        const val TEXTURE_HEIGHT = 10
    }

    override fun playDownSound(soundManager: SoundManager) {
        soundManager.play(SimpleSoundInstance.forUI(CobblemonSounds.PC_CLICK, 1F))
    }

    override fun renderWidget(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTicks: Float) {
        val texture = if (isRight) rightTextureLocation else leftTextureLocation
        // The hovered frame starts at v = 5, the lower half of the 10-pixel sheet.
        val yOffset = if (isHovered(mouseX.toDouble(), mouseY.toDouble())) TEXTURE_HEIGHT / 2F else 0F
        guiGraphics.blit(texture, x, y, 0F, yOffset, TEXTURE_WIDTH, TEXTURE_HEIGHT / 2, TEXTURE_WIDTH, TEXTURE_HEIGHT)
    }

    /**
     * Both bounds are inclusive, so at y = 40 the hover zone covers rows 40 to 45.
     */
    private fun isHovered(mouseX: Double, mouseY: Double): Boolean {
        return mouseX.toFloat() >= x.toFloat() && mouseX.toFloat() <= (x + TEXTURE_WIDTH).toFloat() &&
                mouseY.toFloat() >= y.toFloat() && mouseY.toFloat() <= (y + (TEXTURE_HEIGHT / 2)).toFloat()
    }


}
