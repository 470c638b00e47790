package fr.lorravex.cobbledollars.common.client.gui

import com.ibm.icu.number.Notation
import com.ibm.icu.number.NumberFormatter
import com.ibm.icu.number.Precision
import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import java.math.BigInteger
import java.util.Locale
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.resources.ResourceLocation

object CobbleDollarsGuiUtils {
    val cobbleDollarsBgLocation: ResourceLocation =
        ResourceLocation(CobbleDollars.MOD_ID, "textures/ui/cobbledollars_background.png")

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

    fun drawCobbleDollarsElementWithAmount(guiGraphics: GuiGraphics, fromLeft: Int, fromTop: Int, amount: Int, sell: Boolean) =
        drawCobbleDollarsElementWithAmount(guiGraphics, fromLeft, fromTop, amount.toBigInteger(), sell)

    fun drawCobbleDollarsElementWithAmount(
        guiGraphics: GuiGraphics,
        fromLeft: Int,
        fromTop: Int,
        amount: BigInteger,
        sell: Boolean
    ) {
        val cobbleDollars = Minecraft.getInstance().player?.cobbleDollars ?: BigInteger.ZERO
        // Compact form with three significant digits and a fixed US locale, so output does not
        // vary per player: 950 stays "950", 1234 becomes "1.23K", 1500000 becomes "1.5M".
        val cobbleDollarsAmount = NumberFormatter.with()
            .notation(Notation.compactShort())
            .precision(Precision.maxSignificantDigits(3))
            .locale(Locale.US)
            .format(amount)
            .toString()
        val font = Minecraft.getInstance().font
        // Green when selling, red when the player cannot afford the amount, white otherwise
        val color = if (sell) 0x20AA20 else if (cobbleDollars < amount) 0xAA2020 else 0xFFFFFF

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
