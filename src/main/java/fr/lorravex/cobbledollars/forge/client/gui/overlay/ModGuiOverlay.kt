/*
 * Defines a client-only HUD overlay that draws one CobbleDollars element through
 * CobbleDollarsGuiUtils. It sets overlay render state with the shared background texture, then
 * draws inside an m_6180_("cobble_dollars") and m_7238_ pair.
 */
package fr.lorravex.cobbledollars.forge.client.gui.overlay

import com.mojang.blaze3d.systems.RenderSystem
import fr.lorravex.cobbledollars.forge.client.gui.CobbleDollarsGuiUtils
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.client.gui.overlay.IGuiOverlay

@OnlyIn(value = Dist.CLIENT)
class ModGuiOverlay {

    companion object {

        /**
         * The three ignored parameters include the screen size, so the element stays at (4, 4)
         * whatever the window size.
         */
        val COBBLE_DOLLARS: IGuiOverlay = IGuiOverlay { gui, poseStack, _, _, _ ->
            // Skip drawing while the HUD is hidden
            if (gui.minecraft.f_91066_.f_92062_) return@IGuiOverlay
            gui.setupOverlayRenderState(true, false, CobbleDollarsGuiUtils.cobbleDollarsBgLocation)

            gui.minecraft.m_91307_().m_6180_("cobble_dollars")

            RenderSystem.m_69478_()
            CobbleDollarsGuiUtils.drawCobbleDollarsElement(poseStack, 4, 4)
            RenderSystem.m_69461_()

            gui.minecraft.m_91307_().m_7238_()
        }

    }

}
