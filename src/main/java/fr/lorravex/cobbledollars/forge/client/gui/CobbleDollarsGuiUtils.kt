/*
 * Draws the CobbleDollars balance badge for the shop screens: a 54 by 14 image with a short amount
 * string over it. The text colour comes from the sell flag and the balance in
 * CobbleDollarsClientData. Callers choose the image with RenderSystem.m_157456_ before calling,
 * because neither function here sets one.
 */
package fr.lorravex.cobbledollars.forge.client.gui

import com.ibm.icu.number.Notation
import com.ibm.icu.number.NumberFormatter
import com.ibm.icu.number.Precision
import com.mojang.blaze3d.vertex.PoseStack
import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.forge.util.capability.CobbleDollarsClientData
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiComponent
import net.minecraft.resources.ResourceLocation
import java.util.Locale

class CobbleDollarsGuiUtils {
    companion object {
        val cobbleDollarsBgLocation: ResourceLocation =
            ResourceLocation(CobbleDollars.MOD_ID, "textures/ui/cobbledollars_background.png")

        /**
         * Passes the balance itself as the amount with sell false, so cobbleDollars < amount is
         * never true and the text is always white.
         */
        fun drawCobbleDollarsElement(poseStack: PoseStack, fromLeft: Int, fromTop: Int) {
            val cobbleDollars = CobbleDollarsClientData.cobbleDollars
            drawCobbleDollarsElementWithAmount(poseStack, fromLeft, fromTop, cobbleDollars, false)
        }

        fun drawCobbleDollarsElementWithAmount(
            poseStack: PoseStack,
            fromLeft: Int,
            fromTop: Int,
            amount: Int,
            sell: Boolean
        ) {
            val cobbleDollars = CobbleDollarsClientData.cobbleDollars
            // Compact notation with at most three significant digits, in US locale: 999 prints as
            // 999, 1234 as 1.23K and 1500000 as 1.5M.
            val cobbleDollarsAmount = NumberFormatter.with()
                .notation(Notation.compactShort())
                .precision(Precision.maxSignificantDigits(3))
                .locale(Locale.US)
                .format(amount)
                .toString()
            val gui = Minecraft.m_91087_().f_91065_
            val textureWidth = 54
            val textureHeight = 14
            // Green when selling, red when the player cannot afford the amount, white otherwise
            val color = if (sell) 0x20AA20 else if (cobbleDollars < amount) 0xAA2020 else 0xFFFFFF

            GuiComponent.m_93133_(
                poseStack,
                fromLeft,
                fromTop,
                0F,
                0F,
                textureWidth,
                textureHeight,
                textureWidth,
                textureHeight
            )

            // The x works out to fromLeft + 29 minus m_92895_ of the string, so a longer string
            // starts further left; a value of 20 puts it at fromLeft + 9.
            gui.m_93082_().m_92750_(
                poseStack,
                cobbleDollarsAmount,
                fromLeft + 26 - gui.m_93082_().m_92895_(cobbleDollarsAmount) + 3F,
                fromTop + 3F,
                color
            )
        }
    }
}
