package fr.lorravex.cobbledollars.common.client.gui.screen

import com.google.common.collect.Lists
import fr.lorravex.cobbledollars.common.client.ICobbleDollarsData
import fr.lorravex.cobbledollars.common.client.config.ClientMerchantConfig
import fr.lorravex.cobbledollars.common.client.gui.CobbleDollarsGuiUtils
import fr.lorravex.cobbledollars.common.client.gui.components.ShopButton
import fr.lorravex.cobbledollars.common.network.CobbleDollarsMessages
import fr.lorravex.cobbledollars.common.network.packet.ServerBoundSellToBankPacket
import fr.lorravex.cobbledollars.common.world.inventory.CobbleBankMenu
import java.text.DecimalFormat
import java.util.Optional
import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.item.Item

class CobbleBankScreen(menu: CobbleBankMenu, playerInventory: Inventory, title: Component) :
    AbstractContainerScreen<CobbleBankMenu>(menu, playerInventory, title) {

    private val backgroundLocation = ResourceLocation("cobbledollars", "textures/gui/bank/background.png")
    private val textureWidth = 170
    private val textureHeight = 204

    private lateinit var buyButton: ShopButton

    private val itemsToSell = mutableMapOf<Item, Int>()
    private var sellPrice = 0

    override fun renderLabels(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int) {
    }

    override fun init() {
        clearWidgets()
        super.init()

        val i = (width - textureWidth) / 2
        val j = (height - textureHeight) / 2
        buyButton = ShopButton(i + 43, j + 1, "Sell") { sell() }

        addRenderableWidget(buyButton)
    }

    private fun sell() {
        CobbleDollarsMessages.CHANNEL.sendToServer(ServerBoundSellToBankPacket(itemsToSell, sellPrice))
        itemsToSell.forEach { (item, amount) ->
            menu.bankContainer.removeItemType(item, amount)
        }
    }

    override fun containerTick() {
        var sellPrice = 0
        val playerCobbleDollars = (Minecraft.getInstance().player as ICobbleDollarsData).cobbleDollars

        ClientMerchantConfig.bankItems.forEach { (item, price) ->
            val itemAmount = menu.bankContainer.countItem(item)
            if (itemAmount > 0) {
                var maxSellAmount = itemAmount

                // Stop before the player's total would overflow an Int
                for (i1 in 0..<itemAmount) {
                    if (playerCobbleDollars + sellPrice + (price * (i1 + 1)) < playerCobbleDollars + sellPrice) {
                        maxSellAmount = i1
                        break
                    }
                }

                itemsToSell[item] = maxSellAmount
                sellPrice += price * maxSellAmount
            } else {
                itemsToSell.remove(item)
            }
        }

        this.sellPrice = sellPrice
    }

    override fun render(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTicks: Float) {
        renderBackground(guiGraphics)
        super.render(guiGraphics, mouseX, mouseY, partialTicks)

        val i = buyButton.x
        val j = buyButton.y
        
        if (mouseX in i..i + buyButton.width && mouseY in j..j + buyButton.height) {
            guiGraphics.renderTooltip(font, getTooltipComponents(), Optional.empty(), mouseX, mouseY)
        }
        renderTooltip(guiGraphics, mouseX, mouseY)
    }

    override fun renderBg(guiGraphics: GuiGraphics, partialTicks: Float, mouseX: Int, mouseY: Int) {
        val i = (width - textureWidth) / 2
        val j = (height - textureHeight) / 2
        guiGraphics.blit(backgroundLocation, i, j, 0, 0, textureWidth, textureHeight)
        CobbleDollarsGuiUtils.drawCobbleDollarsElement(guiGraphics, i + 58, j + 189, false)
        CobbleDollarsGuiUtils.drawCobbleDollarsElementWithAmount(guiGraphics, i + 73, j + 1, sellPrice, true)
    }

    private fun getTooltipComponents(): List<Component> {
        val tooltipComponents = Lists.newArrayList<Component>()

        itemsToSell.forEach { (item, amount) ->
            val itemPrice = ClientMerchantConfig.bankItems[item]!! * amount

            tooltipComponents.add(Component.translatable(item.descriptionId).withStyle(item.defaultInstance.rarity.color)
                .append(Component.literal(": "))
                .append(
                    Component.literal("$ ${DecimalFormat("#,###").format(itemPrice)} ($amount)")
                        .withStyle(ChatFormatting.GREEN)
                )
            )
        }

        if (tooltipComponents.isNotEmpty()) {
            tooltipComponents.add(
                Component.literal("Total: ").append(
                    Component.literal("$ ${DecimalFormat("#,###").format(sellPrice)}").withStyle(ChatFormatting.GREEN)
                )
            )
        }

        return tooltipComponents
    }
}
