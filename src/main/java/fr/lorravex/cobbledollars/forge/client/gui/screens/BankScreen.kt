/*
 * Shows a container screen over BankMenu. Typing a number sets buyAmount, and each tick recounts
 * Items.f_42616_ in bankSlots into sellAmount. The two buttons send BuyEmeraldsC2S or
 * SellEmeraldsC2S through ModMessages. Rendering centres a 170x190 background and shows both
 * amounts times 100.
 */
package fr.lorravex.cobbledollars.forge.client.gui.screens

import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import fr.lorravex.cobbledollars.forge.client.gui.CobbleDollarsGuiUtils
import fr.lorravex.cobbledollars.forge.client.gui.components.ShopButton
import fr.lorravex.cobbledollars.forge.util.network.ModMessages
import fr.lorravex.cobbledollars.forge.util.network.packet.BuyEmeraldsC2S
import fr.lorravex.cobbledollars.forge.util.network.packet.SellEmeraldsC2S
import fr.lorravex.cobbledollars.forge.world.inventory.BankMenu
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.item.Items

class BankScreen(menu: BankMenu, playerInventory: Inventory, title: Component) :
    AbstractContainerScreen<BankMenu>(menu, playerInventory, title) {
    /**
     * The width and height centre both the widgets in m_7856_ and the background in m_7286_, so
     * everything stays aligned only while they match the texture.
     */
    private val backgroundLocation = ResourceLocation("cobbledollars", "textures/gui/bank/background.png")
    private val textureWidth = 170
    private val textureHeight = 190

    private lateinit var buyAmountBox: EditBox

    /**
     * Parsed from the edit box text, whereas sellAmount is overwritten from bankSlots on every
     * tick.
     */
    private var buyAmount = 0
    private var sellAmount = 0

    override fun m_7027_(poseStack: PoseStack, mouseX: Int, mouseY: Int) {}

    /**
     * Runs again from m_6575_ on resize, so the box and buttons are rebuilt and buyAmountBox is
     * reassigned.
     */
    override fun m_7856_() {
        m_169413_()

        super.m_7856_()

        // Top-left corner of the centred background texture
        val x = (f_96543_ - textureWidth) / 2
        val y = (f_96544_ - textureHeight) / 2

        // On a 400x300 screen the corner is (115, 55), putting the box at (127, 108), the same
        // point where m_7286_ draws the placeholder.
        buyAmountBox = EditBox(f_96547_, x + 12, y + 53, 67, 9, Component.m_237113_("buy_amount"))
        buyAmountBox.m_94151_(::buyAmountChange)
        buyAmountBox.m_94182_(false)

        m_142416_(buyAmountBox)

        this.m_142416_(ShopButton(x + 58, y + 67, "Buy") { buy() })

        this.m_142416_(ShopButton(x + 58, y + 23, "Sell") { sell() })
    }

    private fun buy() {
        // The price is 100 per unit, so a typed 3 sends BuyEmeraldsC2S(300, 3).
        ModMessages.sendToServer(BuyEmeraldsC2S((buyAmount * 100), buyAmount))
    }

    private fun sell() {
        ModMessages.sendToServer(SellEmeraldsC2S(sellAmount))
        // m_6211_ runs on the client's bankSlots right after sending, before any server reply.
        f_97732_.bankSlots.m_6211_()
    }

    private fun buyAmountChange(text: String) {
        // Empty or non-numeric text gives 0, while "-5" gives -5 because toIntOrNull accepts a
        // sign.
        buyAmount = if (text.toIntOrNull() != null) text.toInt() else 0
    }

    // Keeps the typed amount across the re-initialisation caused by a resize
    override fun m_6574_(minecraft: Minecraft, width: Int, height: Int) {
        val buyAmount = buyAmountBox.m_94155_()
        m_6575_(minecraft, width, height)
        buyAmountBox.m_94144_(buyAmount)
    }

    override fun m_181908_() {
        buyAmountBox.m_94120_()
        // Recounting each tick keeps the sell figure in step with bankSlots: 5 items draw as 500.
        sellAmount = f_97732_.bankSlots.m_18947_(Items.f_42616_)
    }

    override fun m_6305_(poseStack: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        this.m_7333_(poseStack)
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks)
        this.m_7025_(poseStack, mouseX, mouseY)
    }

    override fun m_7286_(poseStack: PoseStack, partialTicks: Float, mouseX: Int, mouseY: Int) {
        // Shader, colour and texture slot 0 must be set before m_93228_ draws the background.
        RenderSystem.m_157427_ { GameRenderer.m_172817_() }
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F)
        RenderSystem.m_157456_(0, backgroundLocation)

        val x = (f_96543_ - textureWidth) / 2
        val y = (f_96544_ - textureHeight) / 2

        m_93228_(poseStack, x, y, 0, 0, textureWidth, textureHeight)

        // Placeholder text while the amount box is empty and unfocused
        if (!buyAmountBox.m_93696_()) {
            if (buyAmountBox.m_94155_() == "") {
                f_96547_.m_92750_(poseStack, "Buy Amount", x + 12f, y + 53f, 6776679)
            }
        }

        RenderSystem.m_157456_(0, CobbleDollarsGuiUtils.cobbleDollarsBgLocation)
        // In the 400x300 example this lands at (57, 231), left of the background near its bottom
        // edge.
        CobbleDollarsGuiUtils.drawCobbleDollarsElement(poseStack, x - 58, y + textureHeight - 14)

        RenderSystem.m_157456_(0, CobbleDollarsGuiUtils.cobbleDollarsBgLocation)
        // The boolean is false for the buy row and true for the sell row, which sit at y+66 and
        // y+22.
        CobbleDollarsGuiUtils.drawCobbleDollarsElementWithAmount(poseStack, x + 2, y + 66, buyAmount * 100, false)

        RenderSystem.m_157456_(0, CobbleDollarsGuiUtils.cobbleDollarsBgLocation)
        CobbleDollarsGuiUtils.drawCobbleDollarsElementWithAmount(poseStack, x + 2, y + 22, sellAmount * 100, true)
    }


}
