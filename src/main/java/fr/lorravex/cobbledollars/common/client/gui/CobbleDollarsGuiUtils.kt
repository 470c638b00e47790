/*
 * Draws the CobbleDollars amount badge: a 54 by 14 background with a number right-aligned inside
 * it. Both entry points end in the BigInteger overload, which reads the client player's balance
 * itself to choose the text colour and treats a missing player as a zero balance.
 */
package fr.lorravex.cobbledollars.common.client.gui

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.format
import java.math.BigInteger
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.resources.ResourceLocation

object CobbleDollarsGuiUtils {
    val cobbleDollarsBgLocation: ResourceLocation =
        ResourceLocation(CobbleDollars.MOD_ID, "textures/ui/cobbledollars_background.png")

    /**
     * The client overlay also uses these sizes to keep the badge 4 pixels inside the screen edge.
     */
    const val TEXTURE_WIDTH = 54
    const val TEXTURE_HEIGHT = 14

    /**
     * Shows the client player's balance as the amount, so it can never be drawn in the red
     * can't-afford colour.
     */
    fun drawCobbleDollarsElement(guiGraphics: GuiGraphics, fromLeft: Int, fromTop: Int, sell: Boolean) {
        val cobbleDollars = Minecraft.getInstance().player?.cobbleDollars ?: BigInteger.ZERO
        drawCobbleDollarsElementWithAmount(guiGraphics, fromLeft, fromTop, cobbleDollars, sell)
    }

    /**
     * Int amounts are widened to BigInteger, so callers with either type get the same colouring.
     */
    fun drawCobbleDollarsElementWithAmount(guiGraphics: GuiGraphics, fromLeft: Int, fromTop: Int, amount: Int, sell: Boolean) =
        drawCobbleDollarsElementWithAmount(guiGraphics, fromLeft, fromTop, amount.toBigInteger(), sell)

    fun drawCobbleDollarsElementWithAmount(
        guiGraphics: GuiGraphics,
        fromLeft: Int,
        fromTop: Int,
        amount: BigInteger,
        sell: Boolean
    ) {
        // The balance is read here rather than passed in, so every caller is compared with the
        // current balance. With no player, any positive amount shows red unless sell is set.
        val cobbleDollars = Minecraft.getInstance().player?.cobbleDollars ?: BigInteger.ZERO
        val cobbleDollarsAmount = amount.format()
        val font = Minecraft.getInstance().font
        // Green when selling, red when the player cannot afford the amount, white otherwise
        val color = if (sell) 0x20AA20 else if (cobbleDollars < amount) 0xAA2020 else 0xFFFFFF

        // The region and texture sizes match, so the whole image is drawn once at its natural
        // size.
        guiGraphics.blit(
            cobbleDollarsBgLocation,
            fromLeft,
            fromTop,
            0F,
            0F,
            TEXTURE_WIDTH,
            TEXTURE_HEIGHT,
            TEXTURE_WIDTH,
            TEXTURE_HEIGHT
        )

        // Right-aligned, so the amount always ends at fromLeft + 29.
        guiGraphics.drawString(
            font,
            cobbleDollarsAmount,
            fromLeft + 29 - font.width(cobbleDollarsAmount),
            fromTop + 3,
            color,
            false
        )
    }
}
