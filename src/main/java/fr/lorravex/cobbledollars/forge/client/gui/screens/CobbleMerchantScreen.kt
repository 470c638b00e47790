/*
 * Drives a shop screen where the player browses merchant trades by tab and search text, picks one,
 * and sends a purchase of up to 256 of it to the server. Trade lists come from MerchantItems keyed
 * by tab name; updateShopItems rebuilds at most four ShopItemWidgets from the current tab, search
 * filter and scrollOffset, and both tab switching and scrolling go through it. Clicking a widget
 * stores selectedItem and itemPrice, and updateAmount turns the amount text into totalPrice and
 * itemsBuying, which buy() sends. All fields return to their starting values in m_7861_.
 */
package fr.lorravex.cobbledollars.forge.client.gui.screens

import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import fr.lorravex.cobbledollars.common.client.gui.screen.MerchantItems
import fr.lorravex.cobbledollars.forge.client.gui.CobbleDollarsGuiUtils
import fr.lorravex.cobbledollars.forge.client.gui.components.ShopButton
import fr.lorravex.cobbledollars.forge.client.gui.components.ShopItemWidget
import fr.lorravex.cobbledollars.forge.client.gui.components.ShopTabWidget
import fr.lorravex.cobbledollars.forge.util.network.ModMessages
import fr.lorravex.cobbledollars.forge.util.network.packet.BuyItemsC2S
import fr.lorravex.cobbledollars.forge.world.inventory.CobbleMerchantMenu
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.util.Mth
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import org.lwjgl.glfw.GLFW

class CobbleMerchantScreen(menu: CobbleMerchantMenu, playerInventory: Inventory, title: Component) :
    AbstractContainerScreen<CobbleMerchantMenu>(menu, playerInventory, title) {
    /**
     * Tab names double as keys into MerchantItems.getMerchantTrades(); a key missing from that map
     * makes the `!!` lookups below throw.
     */
    private val ballsTab = "balls"
    private val itemsTab = "items"

    private val backgroundLocation =
        ResourceLocation("cobbledollars", "textures/gui/shop/background.png")
    private val textureWidth = 170
    private val textureHeight = 190

    private var selectedTab = ballsTab
    /**
     * Items.f_41852_ is the no-selection marker: updateAmount and m_6305_ check against it, and
     * m_7861_ resets to it.
     */
    private var selectedItem: Item = Items.f_41852_
    private var scrollOffset = 0
    private val shopItemsDisplay = mutableListOf<ShopItemWidget>()
    private val shopTabs = mutableListOf<ShopTabWidget>()

    private var amountToBuy = 0
    private var itemPrice = 0
    private var totalPrice = 0
    /**
     * Stack sent by buy(); it stays ItemStack.f_41583_ until a valid amount and item are set, and
     * displayBuyingItems draws from it.
     */
    private var itemsBuying = ItemStack.f_41583_

    private lateinit var searchBox: EditBox
    private lateinit var amountBox: EditBox

    override fun m_7027_(poseStack: PoseStack, mouseX: Int, mouseY: Int) {
    }

    override fun m_7856_() {
        m_169413_()
        super.m_7856_()
        // Centres the 170x190 texture, e.g. width 400 gives leftPos (400 - 170) / 2 = 115; every
        // other method recomputes this the same way.
        val leftPos = (this.f_96543_ - this.textureWidth) / 2
        val topPos = (this.f_96544_ - this.textureHeight) / 2

        shopTabs.clear()
        shopTabs.add(ShopTabWidget(leftPos, topPos, ballsTab, onPress = {
            if (selectedTab != ballsTab) {
                scrollOffset = 0
                switchTab(ballsTab)
            }
        }))

        shopTabs.add(ShopTabWidget(leftPos + 41, topPos, itemsTab, onPress = {
            if (selectedTab != itemsTab) {
                scrollOffset = 0
                switchTab(itemsTab)
            }
        }))

        shopTabs.forEach { m_142416_(it) }

        m_142416_(ShopButton(leftPos + 134, topPos + 51, "Buy", onPress = {
            buy()
        }))

        searchBox = EditBox(this.f_96547_, leftPos + 96, topPos + 19, 68, 9, Component.m_237113_("search"))
        searchBox.m_94182_(false)
        searchBox.m_94151_ { searchText ->
            updateShopItems(searchText)
        }
        m_142416_(searchBox)

        amountBox = EditBox(this.f_96547_, leftPos + 97, topPos + 54, 32, 9, Component.m_237113_("amount"))
        amountBox.m_94182_(false)
        amountBox.m_94151_ { amount ->
            updateAmount(amount)
        }
        m_142416_(amountBox)

        // These widgets are replaced straight away, because switchTab calls updateShopItems, which
        // removes them and builds the list again from the search text.
        addShopItems(
            MerchantItems.getMerchantTrades()[selectedTab]!!
        )
        switchTab(selectedTab)
    }

    private fun buy() {
        ModMessages.sendToServer(
            BuyItemsC2S(totalPrice, itemsBuying)
        )
    }

    override fun m_7933_(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        // Escape calls m_6915_ on f_91074_ when it is non-null, then handling continues below.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) getMinecraft().f_91074_?.m_6915_()
        // Returns true without reaching super whenever searchBox takes the key or its m_94204_ is
        // true, so typed keys stay in the box.
        if (searchBox.m_7933_(keyCode, scanCode, modifiers)
            || searchBox.m_94204_()
        ) {
            return true
        }
        return super.m_7933_(keyCode, scanCode, modifiers)
    }

    /**
     * Holds the trades matching the search text, or null while the search is empty.
     */
    private var filteredShopItemsDisplay: Map<Item, Int>? = null

    private fun switchTab(tabName: String) {
        shopTabs.forEach { tabWidget ->
            if (tabWidget.tabName == tabName) {
                tabWidget.toggleTab(true)
            } else {
                tabWidget.toggleTab(false)
            }
        }
        selectedTab = tabName
        updateShopItems(searchBox.m_94155_())
    }

    /**
     * Old widgets are removed first so repeated scrolls or keystrokes never stack duplicates.
     */
    private fun updateShopItems(filter: String) {
        shopItemsDisplay.forEach { this.m_169411_(it) }
        if (filter == "") {
            filteredShopItemsDisplay = null
            addShopItems(MerchantItems.getMerchantTrades()[selectedTab]!!)
        } else {
            filteredShopItemsDisplay = MerchantItems.getMerchantTrades()[selectedTab]?.filter {
                it.key.m_7968_().m_41786_().string.contains(filter, ignoreCase = true)
            }
            // Pulls scrollOffset back so the last page of matches stays full, e.g. 6 matches with
            // offset 5 gives min(5, 6 - 4) = 2; with 4 or fewer matches it becomes 0.
            scrollOffset = scrollOffset.coerceAtMost((filteredShopItemsDisplay!!.size - 4).coerceAtLeast(0))
            addShopItems(filteredShopItemsDisplay!!)
        }
        shopItemsDisplay.forEach { m_142416_(it) }
    }

    private fun updateAmount(text: String) {
        // Text that isn't a number, "0", or having no item selected all reset the purchase to
        // nothing.
        val intAmount = text.toIntOrNull()
        if (intAmount != null && intAmount != 0 && selectedItem != Items.f_41852_) {
            // Out-of-range amounts are clamped to 1..256, e.g. "300" at price 5 gives 256 items
            // and totalPrice 1280, and "-3" gives 1.
            val newAmount = Mth.m_14045_(intAmount, 1, 256)
            totalPrice = itemPrice * newAmount
            amountToBuy = newAmount
            itemsBuying = ItemStack(selectedItem, amountToBuy)
        } else {
            totalPrice = 0
            amountToBuy = 0
            itemsBuying = ItemStack.f_41583_
        }
    }

    private fun addShopItems(items: Map<Item, Int>) {
        val leftPos = (this.f_96543_ - this.textureWidth) / 2
        val topPos = (this.f_96544_ - this.textureHeight) / 2

        shopItemsDisplay.clear()
        val itemsList = items.toList()

        // Builds at most four rows, indexes 0..min(3, size - 1); an empty map runs no iterations.
        for (i in 0..3.coerceAtMost(itemsList.size - 1)) {
            val itemStack = itemsList[i + scrollOffset].first.m_7968_()
            shopItemsDisplay.add(
                ShopItemWidget(
                    leftPos + 5, topPos + 16 + i * 18, itemStack, itemsList[i + scrollOffset].second, onPress = {
                        selectedItem = itemsList[i + scrollOffset].first
                        itemPrice = itemsList[i + scrollOffset].second
                        amountBox.m_94144_("1")
                    }
                )
            )
        }
    }

    override fun m_6050_(mouseX: Double, mouseY: Double, delta: Double): Boolean {
        val leftPos = (this.f_96543_ - this.textureWidth) / 2
        val topPos = (this.f_96544_ - this.textureHeight) / 2
        val intMouseX = mouseX.toInt()
        val intMouseY = mouseY.toInt()
        // Only scrolls when the pointer is inside the list area, leftPos..leftPos+83 by
        // topPos+13..topPos+89; otherwise returns false so other handlers can act.
        if (leftPos <= intMouseX && intMouseX <= leftPos + 83 && topPos + 13 <= intMouseY && intMouseY <= topPos + 89) {
            // Scrolling one notch up (delta 1) from offset 2 gives 1; the result is clamped to
            // 0..size-4, e.g. 0..6 for a ten-trade tab.
            val newOffset = (scrollOffset - delta).toInt()
            // This limit uses the full tab size, not the filtered list; updateShopItems then
            // clamps again against the filtered size.
            val shopItemsSize = MerchantItems.getMerchantTrades()[selectedTab]!!.size
            scrollOffset = Mth.m_14045_(newOffset, 0, (shopItemsSize - 4).coerceAtLeast(0))
            updateShopItems(searchBox.m_94155_())
            return true
        }
        return false
    }

    override fun m_6574_(minecraft: Minecraft, width: Int, height: Int) {
        // m_6575_ rebuilds the screen through m_7856_, which creates a new searchBox, so the
        // search text is saved before and written back after.
        val search = searchBox.m_94155_()
        m_6575_(minecraft, width, height)
        searchBox.m_94144_(search)
    }

    override fun m_181908_() {
        searchBox.m_94120_()
        amountBox.m_94120_()
        // Re-reading the amount text on every call keeps totalPrice and itemsBuying in step with
        // the box, including the "1" set by a row click.
        updateAmount(amountBox.m_94155_())
    }

    private fun displayBuyingItems(x: Int, y: Int) {
        // Split the purchase into full stacks of 64 and a remainder
        var itemsToDisplay = itemsBuying.m_41777_()
        // Template stack set to 64, drawn once per full stack in the split below.
        val fullStack = selectedItem.m_7968_().m_41777_()
        fullStack.m_41764_(64)
        var fullStackAmount = 0
        // Splits the count into full stacks and a remainder, e.g. 150 gives two stacks of 64 plus
        // 22, laid out 18 pixels apart.
        while (itemsToDisplay.m_41613_() >= 64) {
            fullStackAmount++
            itemsToDisplay.m_41764_(itemsToDisplay.m_41613_() - 64)
        }

        for (i in 0 until fullStackAmount) {
            Minecraft.m_91087_().m_91291_().m_115203_(fullStack, x + 18 * i, y)
            Minecraft.m_91087_().m_91291_().m_115169_(
                Minecraft.m_91087_().f_91062_,
                fullStack,
                x + 18 * i,
                y
            )
        }

        // Skipped when the amount is an exact multiple of 64, so no empty slot is drawn.
        if (itemsToDisplay.m_41613_() >= 1) {
            Minecraft.m_91087_().m_91291_().m_115203_(itemsToDisplay, x + 18 * fullStackAmount, y)
            Minecraft.m_91087_().m_91291_().m_115169_(
                Minecraft.m_91087_().f_91062_,
                itemsToDisplay,
                x + 18 * fullStackAmount,
                y
            )
        }
    }


    override fun m_6305_(poseStack: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        this.m_7333_(poseStack)
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks)

        // Hover bounds are inclusive on both edges, using ShopItemWidget's texture size.
        shopItemsDisplay.forEach { itemWidget ->
            if (itemWidget.f_93620_ <= mouseX && mouseX <= itemWidget.f_93620_ + ShopItemWidget.textureWidth
                && itemWidget.f_93621_ <= mouseY && mouseY <= itemWidget.f_93621_ + ShopItemWidget.textureHeight
            ) {
                m_6057_(poseStack, itemWidget.item, mouseX, mouseY)
            }
        }

        val leftPos = (this.f_96543_ - this.textureWidth) / 2
        val topPos = (this.f_96544_ - this.textureHeight) / 2

        // Drawn only once a trade has been clicked; with no selection, the preview and purchase
        // stacks stay hidden.
        if (selectedItem != Items.f_41852_) {
            Minecraft.m_91087_().m_91291_().m_115123_(selectedItem.m_7968_(), leftPos + 97, topPos + 32)
            displayBuyingItems(leftPos + 95, topPos + 66)
        }

        // Runs last so its output is drawn over the shop items drawn above.
        this.m_7025_(poseStack, mouseX, mouseY)
    }

    override fun m_7286_(poseStack: PoseStack, partialTicks: Float, mouseX: Int, mouseY: Int) {
        RenderSystem.m_157427_ { GameRenderer.m_172817_() }
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_157456_(0, backgroundLocation)

        val leftPos = (this.f_96543_ - this.textureWidth) / 2
        val topPos = (this.f_96544_ - this.textureHeight) / 2


        m_93228_(poseStack, leftPos, topPos, 0, 0, textureWidth, textureHeight)

        // The "Search" and "Amount" labels show only while their box is empty and m_93696_ is
        // false.
        if (!searchBox.m_93696_() && searchBox.m_94155_() == "") this.f_96547_.m_92750_(
            poseStack,
            "Search",
            leftPos.toFloat() + 96,
            topPos.toFloat() + 19,
            6776679
        )
        if (!amountBox.m_93696_() && amountBox.m_94155_() == "") this.f_96547_.m_92750_(
            poseStack,
            "Amount",
            leftPos.toFloat() + 97,
            topPos.toFloat() + 54,
            6776679
        )

        // The texture is bound again before each CobbleDollars element, since each draw reads
        // whatever texture slot 0 holds at that moment.
        RenderSystem.m_157456_(0, CobbleDollarsGuiUtils.cobbleDollarsBgLocation)
        CobbleDollarsGuiUtils.drawCobbleDollarsElement(
            poseStack,
            leftPos - 58,
            topPos + textureHeight - 14
        )
        RenderSystem.m_157456_(0, CobbleDollarsGuiUtils.cobbleDollarsBgLocation)
        // Shows the price of the current purchase, which is 0 whenever updateAmount has reset it.
        CobbleDollarsGuiUtils.drawCobbleDollarsElementWithAmount(
            poseStack,
            leftPos + 115,
            topPos + 33,
            totalPrice,
            false
        )
    }

    override fun m_7861_() {
        // Resets every purchase and view field, so the next time the screen opens it starts on the
        // balls tab with nothing selected.
        selectedItem = Items.f_41852_
        selectedTab = ballsTab
        shopItemsDisplay.clear()
        filteredShopItemsDisplay = null
        itemsBuying = ItemStack.f_41583_
        amountToBuy = 0
        itemPrice = 0
        totalPrice = 0
        scrollOffset = 0
        super.m_7861_()
    }
}
