/*
 * Shows one merchant offer as a clickable row: the item icon with its stack decorations, then the
 * price drawn by CobbleDollarsGuiUtils 18 pixels to the right. While the row is hovered or
 * focused, an outline sprite two pixels larger than the widget surrounds it, so a
 * keyboard-selected offer stays marked. The offer is public so the press handler can read which
 * one was chosen.
 */
package fr.lorravex.cobbledollars.common.client.gui.components

import com.cobblemon.mod.common.CobblemonSounds
import fr.lorravex.cobbledollars.common.client.gui.CobbleDollarsGuiUtils
import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffer
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.components.Button
import net.minecraft.client.resources.sounds.SimpleSoundInstance
import net.minecraft.client.sounds.SoundManager
import net.minecraft.resources.ResourceLocation

/**
 * The widget message is the item's description, which is what gets narrated.
 */
class ShopItemWidget(
    x: Int,
    y: Int,
    val offer: CobbleMerchantOffer,
    onPress: OnPress
) : Button(x, y, TEXTURE_WIDTH, TEXTURE_HEIGHT, offer.item.item.description, onPress, DEFAULT_NARRATION) {

    companion object {
        val outlineLocation = ResourceLocation("cobbledollars", "textures/gui/shop/item_outline.png")
        const val TEXTURE_WIDTH = 73
        const val TEXTURE_HEIGHT = 16
    }

    override fun playDownSound(soundManager: SoundManager) {
        // The click sound plays only while the widget is not focused, so clicking an offer that
        // already holds focus is silent.
        if (!this.isFocused) {
            soundManager.play(SimpleSoundInstance.forUI(CobblemonSounds.GUI_CLICK, 1F))
        }
    }

    override fun renderWidget(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTicks: Float) {
        guiGraphics.renderFakeItem(offer.item, x, y)
        guiGraphics.renderItemDecorations(Minecraft.getInstance().font, offer.item, x, y)

        CobbleDollarsGuiUtils.drawCobbleDollarsElementWithAmount(
            guiGraphics,
            this.x + 18,
            this.y + 1,
            offer.price,
            false
        )
        if (this.isHovered(mouseX.toDouble(), mouseY.toDouble()) || this.isFocused) {
            // The outline reaches one pixel past every edge, hence the -1 offsets and the +2
            // sizes, which give a 75-by-18 frame.
            guiGraphics.blit(outlineLocation, x - 1, y - 1, 0F, 0F, TEXTURE_WIDTH + 2, TEXTURE_HEIGHT + 2, TEXTURE_WIDTH + 2, TEXTURE_HEIGHT + 2)
        }
    }

    /**
     * Both bounds are inclusive, matching the other shop widgets, so the hover area is 74 by 17.
     */
    private fun isHovered(mouseX: Double, mouseY: Double): Boolean {
        return mouseX.toFloat() >= x.toFloat() && mouseX.toFloat() <= (x + TEXTURE_WIDTH).toFloat() &&
                mouseY.toFloat() >= y.toFloat() && mouseY.toFloat() <= (y + TEXTURE_HEIGHT).toFloat()
    }


}
