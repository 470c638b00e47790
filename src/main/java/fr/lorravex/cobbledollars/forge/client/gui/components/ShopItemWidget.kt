/*
 * A shop entry button that shows an item's icon with its price badge to the right and runs the
 * supplied OnPress when clicked. Each render reads the current client balance through
 * CobbleDollarsGuiUtils, so the price shows red while the player cannot afford it and white
 * otherwise.
 */
package fr.lorravex.cobbledollars.forge.client.gui.components

import com.cobblemon.mod.common.CobblemonSounds
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import fr.lorravex.cobbledollars.forge.client.gui.CobbleDollarsGuiUtils
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.Button
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.client.resources.sounds.SimpleSoundInstance
import net.minecraft.client.sounds.SoundManager
import net.minecraft.world.item.ItemStack

class ShopItemWidget(x: Int, y: Int, val item: ItemStack, private val price: Int, onPress: OnPress) :
    Button(x, y, textureWidth, textureHeight, item.m_41720_().m_41466_(), onPress) {

    override fun m_6303_(poseStack: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        RenderSystem.m_157427_ { GameRenderer.m_172817_() }
        RenderSystem.m_157429_(1f, 1f, 1f, 1f)
        Minecraft.m_91087_().m_91291_().m_115123_(item, this.f_93620_, this.f_93621_)
        Minecraft.m_91087_().m_91291_().m_115169_(Minecraft.m_91087_().f_91062_, item, this.f_93620_, this.f_93621_)
        // drawCobbleDollarsElementWithAmount sets no image of its own, so the badge image is
        // passed to m_157456_ here, just before that call.
        RenderSystem.m_157456_(0, CobbleDollarsGuiUtils.cobbleDollarsBgLocation)
        CobbleDollarsGuiUtils.drawCobbleDollarsElementWithAmount(poseStack, this.f_93620_ + 18, this.f_93621_ + 1, price, false)
    }

    override fun m_7435_(soundManager: SoundManager) {
        soundManager.m_120367_(SimpleSoundInstance.m_119752_(CobblemonSounds.GUI_CLICK, 1.0f))
    }

    /**
     * The badge starts at x + 18 and is 54 wide, so it ends at x + 72 inside the 73 width; it
     * starts at y + 1 and is 14 high, so it ends at y + 15 inside the 16 height.
     */
    companion object {
        const val textureWidth = 73
        const val textureHeight = 16
    }
}
