/*
 * Shows the sell window for a merchant's bank. Items placed in the menu's bank container are
 * priced against a bank, the total is shown beside the sell button, and pressing that button sends
 * a SellPacket. Each containerTick rebuilds the per-item counts and values from the container and
 * sets sellPrice, which render and renderBg then read, so nothing is repriced between ticks. The
 * bank is chosen again on every read, so a merchant bank with no offers falls back to the one the
 * server synced into ClientShopConfig.
 */
package fr.lorravex.cobbledollars.common.client.gui.screen

import com.google.common.collect.Lists
import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.client.gui.CobbleDollarsGuiUtils
import fr.lorravex.cobbledollars.common.client.gui.components.ShopButton
import fr.lorravex.cobbledollars.common.client.gui.screen.widget.SellButton
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.network.packets.c2s.OpenShopPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.SellPacket
import fr.lorravex.cobbledollars.common.utils.extensions.calculateBankValue
import fr.lorravex.cobbledollars.common.utils.extensions.clearAndCalculateBankValue
import fr.lorravex.cobbledollars.common.world.inventory.BankMenu
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder
import java.math.BigInteger
import java.text.DecimalFormat
import java.util.Optional
import net.minecraft.ChatFormatting
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.item.Item

class BankScreen(menu: BankMenu, playerInventory: Inventory, title: Component) :
    AbstractContainerScreen<BankMenu>(menu, playerInventory, title) {

    private val backgroundLocation = ResourceLocation("cobbledollars", "textures/gui/bank/background.png")
    private val textureWidth = 170
    private val textureHeight = 204

    private lateinit var sellButton: SellButton

    /**
     * containerTick fills both maps together and keys them by item, so they hold the same keys and
     * the tooltip's lookup in itemsValue finds every item of itemsToSell.
     */
    private val itemsToSell = mutableMapOf<Item, Int>()
    private val itemsValue = mutableMapOf<Item, BigInteger>()
    private var sellPrice = BigInteger.ZERO

    // The merchant's bank, or the configured one when the merchant's has no offer
    private val bankRef: CobbleDollarsShopHolder.BankRef
        get() = menu.cobbleMerchant.bankRef.takeIf { it.bank.offers.isNotEmpty() } ?: ClientShopConfig.bankRef

    /**
     * Left empty so the default title and inventory labels are not drawn over the background.
     */
    override fun renderLabels(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int) {
    }

    override fun init() {
        clearWidgets()
        super.init()

        val x = (width - textureWidth) / 2
        val y = (height - textureHeight) / 2
        // render reads this lateinit field, so it has to be assigned here.
        sellButton = SellButton(x + 43, y + 1, this) { sell() }

        addRenderableWidget(sellButton)
        addRenderableWidget(ShopButton(x + 130, y + 1, "Shop") {
            CobbleDollarsNetwork.sendToServer(OpenShopPacket(menu.cobbleMerchant.merchantUUID))
        })
    }

    /**
     * True only while the last containerTick produced a positive total.
     */
    fun canSell() = sellPrice > BigInteger.ZERO

    private fun sell() {
        if (!canSell()) return
        // Read once, so the packet and the local container call both use the same bank.
        val bankRef = bankRef
        CobbleDollarsNetwork.sendToServer(SellPacket(bankRef, sellPrice, menu.cobbleMerchant.merchantUUID, menu.hasMerchant))
        menu.bankContainer.clearAndCalculateBankValue(bankRef.bank)
    }

    override fun containerTick() {
        val bank = bankRef.bank
        itemsToSell.clear()
        itemsValue.clear()

        for (slot in 0..<menu.bankContainer.containerSize) {
            val itemStack = menu.bankContainer.getItem(slot)
            val price = bank.getPrice(itemStack)
            // Empty stacks, and items the bank prices at zero or less, are left out. Example: 10
            // and 5 of one item at price 3, in two slots, give a count of 15 and a value of 45.
            if (!itemStack.isEmpty && price > BigInteger.ZERO) {
                itemsToSell.merge(itemStack.item, itemStack.count) { a, b -> a + b }
                itemsValue.merge(itemStack.item, price * itemStack.count.toBigInteger()) { a, b -> a + b }
            }
        }

        // The total shown comes from calculateBankValue, not from adding up itemsValue.
        this.sellPrice = menu.bankContainer.calculateBankValue(bank)
    }

    override fun render(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTicks: Float) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks)

        val x = sellButton.x
        val y = sellButton.y
        
        // The hover test includes the pixels on the right and bottom edges.
        if (mouseX in x..x + sellButton.width && mouseY in y..y + sellButton.height) {
            guiGraphics.renderTooltip(font, getTooltipComponents(), Optional.empty(), mouseX, mouseY)
        }
        renderTooltip(guiGraphics, mouseX, mouseY)
    }

    override fun renderBg(guiGraphics: GuiGraphics, partialTicks: Float, mouseX: Int, mouseY: Int) {
        val x = (width - textureWidth) / 2
        val y = (height - textureHeight) / 2
        guiGraphics.blit(backgroundLocation, x, y, 0, 0, textureWidth, textureHeight)
        CobbleDollarsGuiUtils.drawCobbleDollarsElement(guiGraphics, x + 58, y + 189, false)
        CobbleDollarsGuiUtils.drawCobbleDollarsElementWithAmount(guiGraphics, x + 73, y + 1, sellPrice, true)
    }

    /**
     * Produces one green line per item, such as "$ 1,234 (15)" for a value of 1234 from 15 items,
     * followed by a total line. The list is empty when nothing is sellable, so no tooltip box is
     * drawn.
     */
    private fun getTooltipComponents(): List<Component> {
        val tooltipComponents = Lists.newArrayList<Component>()

        itemsToSell.forEach { (item, amount) ->
            val itemPrice = itemsValue[item]!!

            tooltipComponents.add(Component.translatable(item.descriptionId).withStyle(item.defaultInstance.rarity.color())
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
