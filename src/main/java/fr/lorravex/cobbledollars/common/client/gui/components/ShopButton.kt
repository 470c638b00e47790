/*
 * Draws a 31-by-13 shop button from a two-frame vertical sprite sheet and centres its white label
 * on top. It swaps to the lower frame while the mouse is over it. A press plays the Cobblemon GUI
 * click instead of the default button sound, and the action itself comes from the caller's
 * onPress.
 */
package fr.lorravex.cobbledollars.common.client.gui.components

import com.cobblemon.mod.common.CobblemonSounds
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.components.Button
import net.minecraft.client.resources.sounds.SimpleSoundInstance
import net.minecraft.client.sounds.SoundManager
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation

/**
 * The widget height is half the texture height because the sheet stacks two 13-pixel frames,
 * normal on top and hovered below.
 */
class ShopButton(
    x: Int,
    y: Int,
    private val name: String,
    onPress: OnPress
) : Button(x, y, TEXTURE_WIDTH, TEXTURE_HEIGHT / 2, Component.literal(name), onPress, DEFAULT_NARRATION) {

    companion object {
        private val textureLocation = ResourceLocation("cobbledollars", "textures/gui/shop/buy_button.png")

        const val TEXTURE_WIDTH = 31
        const val TEXTURE_HEIGHT = 26

    }

    override fun playDownSound(soundManager: SoundManager) {
        soundManager.play(SimpleSoundInstance.forUI(CobblemonSounds.GUI_CLICK, 1F))
    }

    override fun renderWidget(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTicks: Float) {
        if (isHovered(mouseX.toDouble(), mouseY.toDouble())) {
            // When hovered, sampling starts at v = 13, which is the second frame.
            guiGraphics.blit(textureLocation, x, y, 0F, (TEXTURE_HEIGHT / 2).toFloat(), TEXTURE_WIDTH, TEXTURE_HEIGHT / 2, TEXTURE_WIDTH, TEXTURE_HEIGHT)
        } else {
            guiGraphics.blit(textureLocation, x, y, 0F, 0F, TEXTURE_WIDTH, TEXTURE_HEIGHT / 2, TEXTURE_WIDTH, TEXTURE_HEIGHT)
        }

        val font: Font = Minecraft.getInstance().font
        // x + 15 is roughly the midpoint of the 31-pixel width, and half the text width is
        // subtracted to centre the label, so a 20-pixel name starts at x + 5.
        guiGraphics.drawString(font, name, x + 15 - font.width(name) / 2, y + 2, 0xFFFFFF)
    }

    /**
     * Both bounds are inclusive, so at x = 100 the hover zone spans 100 to 131, one pixel wider
     * than the sprite.
     */
    private fun isHovered(mouseX: Double, mouseY: Double): Boolean {
        return mouseX.toFloat() >= x.toFloat() && mouseX.toFloat() <= (x + TEXTURE_WIDTH).toFloat() &&
                mouseY.toFloat() >= y.toFloat() && mouseY.toFloat() <= (y + (TEXTURE_HEIGHT / 2)).toFloat()
    }


}
