/*
 * Shows a merchant's shop for buying and, in edit mode, for changing its categories and offers.
 * The shop is read from f_97732_ on every access. The first m_88315_ builds the category tabs, and
 * selecting a tab hands that category's offers to CobbleMerchantOfferList, which turns them into
 * one entry per item on its own next render. Clicking an entry makes it selectedOffer and writes 1
 * into the amount box, whose responder updateAmount sets the amountToBuy and totalPrice that buy
 * sends. In edit mode the search box's responder switches between filtering, renaming the selected
 * category and repricing the selected offer, and every edit changes the merchant first and then
 * sends its whole shopRef in an UpdateMerchantShopPacket.
 */
package fr.lorravex.cobbledollars.common.client.gui.screen

import com.cobblemon.mod.common.CobblemonSounds
import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.client.gui.CobbleDollarsGuiUtils
import fr.lorravex.cobbledollars.common.client.gui.components.ShopButton
import fr.lorravex.cobbledollars.common.client.gui.components.ShopNavigationButton
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.network.packets.c2s.BuyPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.CloseShopPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.OpenBankPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.UpdateMerchantShopPacket
import fr.lorravex.cobbledollars.common.utils.extensions.canBuy
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu
import java.math.BigInteger
import java.text.DecimalFormat
import java.util.Optional
import kotlin.math.ceil
import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.components.ObjectSelectionList
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.resources.sounds.SimpleSoundInstance
import net.minecraft.client.sounds.SoundManager
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.util.Mth
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.TooltipFlag
import org.lwjgl.glfw.GLFW

class ShopScreen(menu: ShopMenu, playerInventory: Inventory, title: Component) :
    AbstractContainerScreen<ShopMenu>(menu, playerInventory, title) {
    private val backgroundLocation = ResourceLocation("cobbledollars", "textures/gui/shop/background.png")
    private val textureWidth = 170
    private val textureHeight = 196
    private var x = 0
    private var y = 0
    /**
     * A getter, so once f_97732_.shop is replaced, the next read sees the new shop.
     */
    private val merchantShop: Shop
        get() = f_97732_.shop.shop
    /**
     * Holds only the tabs of the page on show; they are made again on every page change.
     */
    private val shopCategories = ArrayList<ShopCategoryWidget>()
    private var categoryPageAmount: Int = 1
    /**
     * Pages count from 1; m_7861_ sets both this and categoryPageAmount to 0.
     */
    private var selectedCategoryPage: Int = 1
    private var selectedCategory: ShopCategoryWidget? = null
    private var selectedOffer: CobbleMerchantOfferList.CobbleMerchantOfferEntry? = null
    private var amountToBuy = 0
    private var totalPrice = BigInteger.ZERO
    /**
     * While this is false, the next m_88315_ builds the tabs again through
     * initCobbleMerchantOffers.
     */
    private var categoriesCreated = false
    private var editMode = false

    // Set by the server when the shop is opened with the omnitool
    var isEditMode: Boolean
        get() = editMode
        set(value) {
            editMode = value
        }

    private lateinit var cobbleMerchantOfferList: CobbleMerchantOfferList
    private lateinit var searchBox: EditBox
    private lateinit var amountBox: EditBox
    private lateinit var buyButton: ShopButton

    /**
     * Null until m_7856_ has built the list, so other code can ask for it before the screen is set
     * up.
     */
    val offerList: CobbleMerchantOfferList?
        get() = if (::cobbleMerchantOfferList.isInitialized) cobbleMerchantOfferList else null

    // Default title labels are not drawn
    override fun m_280003_(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int) {}

    /**
     * Every widget is placed relative to x and y, the top-left corner of the centred background.
     * The offer list starts empty, and no tabs are made here; m_88315_ makes them while
     * categoriesCreated is false.
     */
    override fun m_7856_() {
        m_169413_()
        super.m_7856_()
        x = (f_96543_ - textureWidth) / 2
        y = (f_96544_ - textureHeight) / 2
        cobbleMerchantOfferList = CobbleMerchantOfferList(x + 3, y + 16, ArrayList())
        m_142416_(cobbleMerchantOfferList)
        buyButton = ShopButton(x + 134, y + 51, "Buy") { buy() }
        m_142416_(buyButton)
        // Opens the bank of the same merchant
        m_142416_(ShopButton(x + 134, y + 181, "Bank") {
            CobbleDollarsNetwork.sendToServer(OpenBankPacket(f_97732_.cobbleMerchant.merchantUUID))
        })
        searchBox = EditBox(this.f_96547_, x + 96, y + 19, 68, 9, Component.m_237113_("search"))
        searchBox.m_94182_(false)
        // Filtering is only the starting responder; in edit mode, m_88315_ and the click handlers
        // point this box at renaming or repricing instead.
        searchBox.m_94151_ { cobbleMerchantOfferList.updateSearchFilter(it) }
        m_142416_(searchBox)
        amountBox = EditBox(this.f_96547_, x + 97, y + 54, 32, 9, Component.m_237113_("amount"))
        amountBox.m_94182_(false)
        // Every text change reruns the price calculation, including the changes updateAmount makes
        // itself.
        amountBox.m_94151_(this::updateAmount)
        m_142416_(amountBox)
    }

    /**
     * Sends the category, offer and ingredient positions along with the offer, so the exact item
     * inside a multi-item offer is identified. amountToBuy is 0 when the box holds no usable
     * number, and selectedCategory is expected to be set whenever an offer is.
     */
    private fun buy() {
        if (selectedOffer != null) {
            CobbleDollarsNetwork.sendToServer(
                BuyPacket(
                    selectedOffer!!.cobbleMerchantOffer,
                    selectedCategory!!.categoryIndex,
                    selectedOffer!!.offerIndex,
                    selectedOffer!!.ingredientIndex,
                    amountToBuy,
                    f_97732_.cobbleMerchant.merchantUUID,
                    f_97732_.hasMerchant
                )
            )
        }
    }

    /**
     * Wraps around: from the last page it returns to page 1, so 3 of 3 becomes 1 of 3.
     */
    private fun nextPage() {
        if (selectedCategoryPage != categoryPageAmount) {
            selectedCategoryPage++
        } else {
            selectedCategoryPage = 1
        }
        updateShopCategories()
    }

    /**
     * From page 1 it wraps to the last page.
     */
    private fun previousPage() {
        if (selectedCategoryPage != 1) {
            selectedCategoryPage--
        } else {
            selectedCategoryPage = categoryPageAmount
        }
        updateShopCategories()
    }

    /**
     * Each box gets the key first. While a box returns true from m_94204_, the key stops there
     * even if the box did not use it, so it never reaches super.
     */
    override fun m_7933_(pKeyCode: Int, pScanCode: Int, pModifiers: Int): Boolean {
        // Escape key
        if (pKeyCode == GLFW.GLFW_KEY_ESCAPE) {
            f_96541_?.f_91074_?.m_6915_()
        }
        if (searchBox.m_7933_(pKeyCode, pScanCode, pModifiers) || searchBox.m_94204_()) return true
        if (amountBox.m_7933_(pKeyCode, pScanCode, pModifiers) || amountBox.m_94204_()) return true
        return super.m_7933_(pKeyCode, pScanCode, pModifiers)
    }


    /**
     * A box that does not take the click gets m_93692_(false). A click outside the list, both
     * boxes and the buy button empties the amount box and drops the selected offer. In edit mode
     * the search box then goes back to renaming the selected category and shows its name.
     */
    override fun m_6375_(pMouseX: Double, pMouseY: Double, pButton: Int): Boolean {
        if (!searchBox.m_6375_(pMouseX, pMouseY, pButton)) searchBox.m_93692_(false)
        if (!amountBox.m_6375_(pMouseX, pMouseY, pButton)) amountBox.m_93692_(false)
        if (!cobbleMerchantOfferList.m_5953_(pMouseX, pMouseY)
            && !searchBox.m_5953_(pMouseX, pMouseY)
            && !amountBox.m_5953_(pMouseX, pMouseY)
            && !buyButton.m_5953_(pMouseX, pMouseY)
        ) {
            amountBox.m_94144_("")
            selectedOffer = null
            if (editMode && selectedCategory != null) {
                searchBox.m_94151_(selectedCategory!!::updateName)
                searchBox.m_94144_(selectedCategory!!.categoryName)
            }

        }
        return super.m_6375_(pMouseX, pMouseY, pButton)
    }


    /**
     * The offer list receives the drag directly as well as through super.
     */
    override fun m_7979_(pMouseX: Double, pMouseY: Double, pButton: Int, pDragX: Double, pDragY: Double): Boolean {
        cobbleMerchantOfferList.m_7979_(pMouseX, pMouseY, pButton, pDragX, pDragY)
        return super.m_7979_(pMouseX, pMouseY, pButton, pDragX, pDragY)
    }

    /**
     * Lays out one page of tabs. Edit mode counts one extra slot for the trailing "+" tab, pages
     * hold three slots, and the last page holds count mod 3 slots, where 0 means a full page.
     * Example: 4 categories outside edit mode give a count of 4, 2 pages, and a single centred tab
     * for category index 3 on page 2. A shop with no categories gets no tabs at all, even in edit
     * mode.
     */
    private fun updateShopCategories() {
        if (merchantShop.isNotEmpty()) {
            shopCategories.forEach { m_169411_(it) }
            shopCategories.clear()
            // Example: 5 categories in edit mode give (5 + 1) / 3, which is 2 pages.
            categoryPageAmount =
                ceil((merchantShop.size + if (editMode) 1 else 0).toFloat() / 3).toInt()
            // Same example: 6 mod 3 is 0, so page 2 is full.
            val lastPageCategoryAmount = (merchantShop.size + if (editMode) 1 else 0) % 3

            // Only the last page can be partly filled; every earlier page takes the else branch.
            if (selectedCategoryPage == categoryPageAmount) {
                when (lastPageCategoryAmount) {
                    0 -> {
                        if (!editMode) {
                            for (i in 0..< 3) {
                                val index = i + (3 * (selectedCategoryPage - 1))
                                val category = merchantShop.toList()[index]
                                shopCategories.add(
                                    ShopCategoryWidget(
                                        x + 11 + 49 * i,
                                        y,
                                        category.first,
                                        category.second
                                    )
                                )
                            }
                        } else {
                            // Same example: the last page shows categories 3 and 4 at x + 11 and x
                            // + 60, then the "+" tab in the third slot at x + 109.
                            for (i in 0..< 2) {
                                val index = i + (3 * (selectedCategoryPage - 1))
                                val category = merchantShop.toList()[index]
                                shopCategories.add(
                                    ShopCategoryWidget(
                                        x + 11 + 49 * i,
                                        y,
                                        category.first,
                                        category.second
                                    )
                                )
                            }
                            shopCategories.add(
                                ShopCategoryWidget(
                                    x + 11 + 98,
                                    y,
                                    "+",
                                    ArrayList(),
                                    true
                                )
                            )
                        }
                    }

                    // One slot is left. Outside edit mode it holds the category alone, centred at
                    // x + 60. In edit mode it holds the "+" tab, because every category already
                    // fits on the earlier pages.
                    1 -> {
                        if (!editMode) {
                            val index = 0 + (3 * (selectedCategoryPage - 1))
                            val category = merchantShop.toList()[index]
                            shopCategories.add(
                                ShopCategoryWidget(
                                    x + 60,
                                    y,
                                    category.first,
                                    category.second
                                )
                            )
                        } else {
                            shopCategories.add(
                                ShopCategoryWidget(
                                    x + 60,
                                    y,
                                    "+",
                                    ArrayList(),
                                    true
                                )
                            )
                        }
                    }

                    // The two slots are centred at x + 35 and x + 85, 50 pixels apart rather than
                    // the 49 of a full page. In edit mode the second slot is the "+" tab.
                    2 -> {
                        if (!editMode) {
                            for (i in 0..< 2) {
                                val index = i + (3 * (selectedCategoryPage - 1))
                                val category = merchantShop.toList()[index]
                                shopCategories.add(
                                    ShopCategoryWidget(
                                        x + 35 + 50 * i,
                                        y,
                                        category.first,
                                        category.second
                                    )
                                )
                            }
                        } else {
                            val index = 0 + (3 * (selectedCategoryPage - 1))
                            val category = merchantShop.toList()[index]
                            shopCategories.add(
                                ShopCategoryWidget(
                                    x + 35,
                                    y,
                                    category.first,
                                    category.second
                                )
                            )
                            shopCategories.add(
                                ShopCategoryWidget(
                                    x + 35 + 50,
                                    y,
                                    "+",
                                    ArrayList(),
                                    true
                                )
                            )
                        }

                    }
                }
            } else {
                // Earlier pages show indices 3 × (page − 1) through that value plus 2, for example
                // 3, 4 and 5 on page 2.
                for (i in 0..< 3) {
                    val index = i + (3 * (selectedCategoryPage - 1))
                    val category = merchantShop.toList()[index]
                    shopCategories.add(
                        ShopCategoryWidget(
                            x + 11 + 49 * i,
                            y,
                            category.first,
                            category.second
                        )
                    )
                }
            }
            // This must run before selectCategory, which reads categoryIndex to fetch offers.
            // Example: slot 1 of page 2 gets 1 + 3 = 4. The "+" tab also gets a position, equal to
            // the number of categories.
            shopCategories.forEachIndexed { i, category -> category.categoryIndex = i + 3 * (selectedCategoryPage - 1) }
            // Every rebuild selects the page's first tab, so paging changes the offers shown. On a
            // page whose only tab is "+", that tab becomes the selected category.
            shopCategories.firstOrNull()?.selectCategory()
            // The old tabs went to m_169411_ above and the new ones go to m_142416_ here, so a
            // page change swaps them in one pass.
            shopCategories.forEach { m_142416_(it) }
        }
    }

    /**
     * Acts only when an offer is selected. Zero or negative numbers are rewritten to "1", which
     * calls this method again. Text that is not a number, such as an empty box, sets amountToBuy
     * and totalPrice to zero, and so does an offer whose item equals ItemStack.f_41583_.
     */
    private fun updateAmount(text: String) {
        if (selectedOffer != null) {
            // Setting "1" runs this again for "1"; going on with the old text would undo it
            if (text.toIntOrNull() != null && text.toInt() < 1) {
                amountBox.m_94144_("1")
                return
            }
            if (text.toIntOrNull() == null || text.toInt() == 0 || selectedOffer?.item == ItemStack.f_41583_) {
                totalPrice = BigInteger.ZERO
                amountToBuy = 0
                return
            }

//                Searching for the max amount that we can buy to prevent overflow
            var maxAmount = 256
            for (i in 0..< 256) {
                if (selectedOffer!!.price * (i + 1).toBigInteger() < selectedOffer!!.price) {
                    maxAmount = i
                    break
                }
            }
            // The typed amount is bounded by maxAmount and by the four-stack limit; for an item
            // whose m_41741_ is 64, the second bound is 64 × 4 = 256.
            val amount = Mth.m_14045_(
                text.toInt(),
                1,
                Mth.m_14045_(maxAmount, 1, selectedOffer!!.item.m_41741_() * 4)
            ) // limit to 4 full stacks
            // When a bound cut the typed number, the box is rewritten to that bound, which reruns
            // this method with text that now passes unchanged.
            if (text.toInt() > amount) {
                amountBox.m_94144_(amount.toString())
            }
            // Kept as a BigInteger, so price × amount is exact for any price.
            totalPrice = selectedOffer!!.price * amount.toBigInteger()
            amountToBuy = amount
        }
    }

    /**
     * Keeps the text of both boxes across m_6575_ and clears categoriesCreated, so the tabs are
     * made again on the next m_88315_.
     */
    override fun m_6574_(minecraft: Minecraft, width: Int, height: Int) {
        val searchBoxText = searchBox.m_94155_()
        val amountBoxText = amountBox.m_94155_()
        categoriesCreated = false
        m_6575_(minecraft, width, height)
        searchBox.m_94144_(searchBoxText)
        amountBox.m_94144_(amountBoxText)
    }

    /**
     * An empty shop is replaced in f_97732_ by the server's default shop, which merchantShop then
     * reads. The page count is worked out here, before updateShopCategories works it out again,
     * because it decides whether the two arrow buttons are added. Examples: 4 categories give 2
     * pages and arrows; 3 give 1 page and no arrows; 3 in edit mode give (3 + 1) / 3 rounded up,
     * which is 2 pages.
     */
    private fun initCobbleMerchantOffers() {
        if (merchantShop.isEmpty()) {
            f_97732_.shop = ClientShopConfig.defaultShop
        }
        categoryPageAmount = ceil((merchantShop.size + if (editMode) 1 else 0).toFloat() / 3).toInt()
        if (categoryPageAmount > 1) {
            m_142416_(ShopNavigationButton(x + 5, y + 5, false) { previousPage() })
            m_142416_(ShopNavigationButton(x + 161, y + 5, true) { nextPage() })
        }
        updateShopCategories()
        categoriesCreated = true
    }

    /**
     * Rebuilds the categories and their offers from the menu's shop, once the server has sent it.
     */
    fun syncShop() {
        // Clears the purchase and returns to page 1 before m_6574_ rebuilds everything from the
        // new shop.
        selectedOffer = null
        amountToBuy = 0
        totalPrice = BigInteger.ZERO
        selectedCategoryPage = 1
        m_6574_(f_96541_!!, f_96543_, f_96544_)
    }

    override fun m_181908_() {
        searchBox.m_94120_()
        amountBox.m_94120_()
    }

    /**
     * Splits amountToBuy into full stacks plus a remainder and draws each in its own slot, 18
     * pixels apart. Example: 150 of an item whose m_41741_ is 64 loops twice and leaves 22, so two
     * slots of 64 and a third of 22 are drawn. Each slot shows the item's tooltip while the mouse
     * is over its 16 by 16 area.
     */
    private fun displayBuyingItem(guiGraphics: GuiGraphics, x: Int, y: Int, mouseX: Int, mouseY: Int) {
        val itemsToDisplay = selectedOffer!!.item.m_41777_()
        itemsToDisplay.m_41764_(amountToBuy)
        val fullStackItemStack = itemsToDisplay.m_41777_()
        fullStackItemStack.m_41764_(itemsToDisplay.m_41741_())
        var fullStackCount = 0
        while (itemsToDisplay.m_41613_() >= itemsToDisplay.m_41741_()) {
            fullStackCount++
            itemsToDisplay.m_41764_(itemsToDisplay.m_41613_() - itemsToDisplay.m_41741_())
        }
        for (i in 0..< fullStackCount) {
            guiGraphics.m_280480_(fullStackItemStack, x + 18 * i, y)
            guiGraphics.m_280370_(this.f_96547_, fullStackItemStack, x + 18 * i, y)
            if (mouseX <= x + 16 + 18 * i && 18 * i + x <= mouseX && y <= mouseY && mouseY <= y + 16) guiGraphics.m_280677_(
                this.f_96547_,
                m_280553_(selectedOffer!!.item),
                Optional.empty(),
                mouseX,
                mouseY
            )
        }
        if (itemsToDisplay.m_41613_() >= 1) {
            guiGraphics.m_280480_(itemsToDisplay, x + 18 * fullStackCount, y)
            guiGraphics.m_280370_(this.f_96547_, itemsToDisplay, x + 18 * fullStackCount, y)
            if (mouseX <= x + 16 + 18 * fullStackCount && 18 * fullStackCount + x <= mouseX && y <= mouseY && mouseY <= y + 16) guiGraphics.m_280677_(
                this.f_96547_,
                m_280553_(selectedOffer!!.item),
                Optional.empty(),
                mouseX,
                mouseY
            )
        }
    }


    /**
     * Runs super first and then makes the tabs if needed, so the first frame already has them. The
     * search box's responder is set again every frame: repricing takes priority over renaming, and
     * filtering is used only outside edit mode or when nothing is selected.
     */
    override fun m_88315_(pGuiGraphics: GuiGraphics, pMouseX: Int, pMouseY: Int, pPartialTick: Float) {
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick)
        if (!categoriesCreated) {
            initCobbleMerchantOffers()
        }
        if (editMode && selectedOffer != null) {
            searchBox.m_94151_(selectedOffer!!::updatePrice)
        } else if (editMode && selectedCategory != null) {
            searchBox.m_94151_(selectedCategory!!::updateName)
        } else {
            searchBox.m_94151_ { s -> cobbleMerchantOfferList.updateSearchFilter(s) }
        }
        if (cobbleMerchantOfferList.m_93518_() > 0) {
            pGuiGraphics.m_280656_(x + 82, x + 87, y + 15, -7500403)
            pGuiGraphics.m_280656_(x + 82, x + 87, y + 90, -7500403)
            pGuiGraphics.m_280315_(x + 88, y + 15, y + 90, -7500403)
        }
        // The "+" tab shows a hint instead of a category tooltip.
        shopCategories.forEach {
            if (it.m_5953_(pMouseX.toDouble(), pMouseY.toDouble()) && it.addCategory) {
                pGuiGraphics.m_280557_(
                    this.f_96547_,
                    Component.m_237113_("Click to add a new Category"),
                    pMouseX,
                    pMouseY
                )
            }
        }
        // Only the hovered entry gets a tooltip. For the "+" entry, the hint names the stack from
        // f_97732_.m_142621_() when its item is not Items.f_41852_. For an offer, it is the item's
        // own tooltip topped by the name-and-price line, with the price coloured by canBuy.
        if (cobbleMerchantOfferList.m_5953_(pMouseX.toDouble(), pMouseY.toDouble())) {
            cobbleMerchantOfferList.m_6702_().forEach {
                if (it.m_5953_(pMouseX.toDouble(), pMouseY.toDouble())) {
                    if (it.addOffer) {
                        if (f_97732_.m_142621_().m_41720_() != Items.f_41852_) {
                            pGuiGraphics.m_280557_(
                                this.f_96547_,
                                Component.m_237113_("Click to add: ")
                                    .m_7220_(
                                        f_97732_.m_142621_().m_41786_().m_6881_()
                                            .m_130940_(f_97732_.m_142621_().m_41791_().f_43022_)
                                    ),
                                pMouseX,
                                pMouseY
                            )
                        } else {
                            pGuiGraphics.m_280557_(
                                this.f_96547_,
                                Component.m_237113_("Click with an Item to add the offer"),
                                pMouseX,
                                pMouseY
                            )
                        }
                    } else {
                        // The tooltip flag follows the f_92125_ option of f_91066_.
                        pGuiGraphics.m_280677_(
                            this.f_96547_,
                            it.getTooltipComponents(
                                f_96541_!!.f_91074_,
                                if (f_96541_!!.f_91066_.f_92125_) TooltipFlag.Default.f_256730_ else TooltipFlag.Default.f_256752_,
                            ),
                            Optional.empty(),
                            pMouseX,
                            pMouseY
                        )
                    }
                }
            }
        }

//      Drawing item to buy
        if (selectedOffer != null) {
            // The offer's item is shown as a single stack beside the price, with its tooltip over
            // the 16 by 16 area starting at x + 97, y + 32.
            pGuiGraphics.m_280480_(selectedOffer!!.item, x + 97, y + 32)
            if (pMouseX <= x + 113 && x + 97 <= pMouseX && y + 32 <= pMouseY && pMouseY <= y + 48) {
                pGuiGraphics.m_280677_(
                    this.f_96547_,
                    m_280553_(selectedOffer!!.item),
                    Optional.empty(),
                    pMouseX,
                    pMouseY
                )
            }
            // The amount being bought is drawn below it as stacks.
            displayBuyingItem(pGuiGraphics, x + 95, y + 66, pMouseX, pMouseY)
        }
        m_280072_(pGuiGraphics, pMouseX, pMouseY)
    }

    /**
     * Draws a page counter such as "2/3" above the background only when there are several pages,
     * placeholder words in empty boxes, the player's balance near the bottom, and totalPrice next
     * to the item. totalPrice shows red when it is more than the balance.
     */
    override fun m_7286_(guiGraphics: GuiGraphics, partialTicks: Float, mouseX: Int, mouseY: Int) {
        val x = (this.f_96543_ - textureWidth) / 2
        val y = (this.f_96544_ - textureHeight) / 2
        guiGraphics.m_280218_(backgroundLocation, x, y, 0, 0, textureWidth, textureHeight)
//        Drawing category page number
        if (categoryPageAmount > 1) guiGraphics.m_280137_(
            this.f_96547_,
            "$selectedCategoryPage/$categoryPageAmount",
            x + textureWidth / 2,
            y - 9,
            16777215
        )
        // "Price" labels the box as the price editor, matching the responder that m_88315_ sets in
        // the same case.
        if (searchBox.m_94155_() == "") {
            guiGraphics.m_280488_(
                this.f_96547_,
                if (editMode && selectedOffer != null) "Price" else "Search",
                x + 96,
                y + 19,
                6776679
            )
        }
        if (amountBox.m_94155_() == "") {
            guiGraphics.m_280488_(this.f_96547_, "Amount", x + 97, y + 54, 6776679)
        }
        CobbleDollarsGuiUtils.drawCobbleDollarsElement(guiGraphics, x + 58, y + 181, false)
        CobbleDollarsGuiUtils.drawCobbleDollarsElementWithAmount(guiGraphics, x + 115, y + 33, totalPrice, false)
    }

    /**
     * Tells the server, by merchant UUID, that the shop is closed, then resets the purchase and
     * page state before super runs.
     */
    override fun m_7861_() {
        CobbleDollarsNetwork.sendToServer(CloseShopPacket(f_97732_.cobbleMerchant.merchantUUID))
        shopCategories.clear()
        selectedCategory = null
        selectedOffer = null
        amountToBuy = 0
        totalPrice = BigInteger.ZERO
        categoryPageAmount = 0
        selectedCategoryPage = 0
        super.m_7861_()
    }

    /**
     * A 50 by 13 category tab. Its own press action is empty, and clicks are handled in m_5691_.
     * When addCategory is set it is the "+" tab, built with no offers.
     */
    inner class ShopCategoryWidget(
        x: Int,
        y: Int,
        var categoryName: String,
        private val categoryOffers: List<Offer>,
        val addCategory: Boolean = false
    ) : Button(
        x,
        y,
        50,
        13,
        Component.m_237113_(categoryName),
        {},
        Button.f_252438_
    ) {
        private val textureLocation = ResourceLocation("cobbledollars", "textures/gui/shop/category_tab.png")
        private val textureWidth = 50
        private val textureHeight = 26
        private val nameMaxWidth = 34
        private var mouseX = 0
        private var mouseY = 0

        private var isSelected = false

        // Index of the category in the shop, set when the tabs are built
        var categoryIndex = -1

        // Capitalises the first letter, trims the text to 16 characters, and then removes one
        // character at a time until it is at most nameMaxWidth pixels wide. A 20-character name
        // starts at 16 characters; if even one character is too wide, that single character is
        // kept.
        private fun getDisplayCategoryName(): String {
            var categoryNameDisplayed =
                categoryName.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
            for (i in 16 downTo 1) {
                categoryNameDisplayed = categoryNameDisplayed.take(i)
                if (f_96547_.m_92895_(categoryNameDisplayed) <= nameMaxWidth) break
            }
            return categoryNameDisplayed
        }

        // Renames the category on the merchant by categoryIndex, sends the whole shop, then
        // updates the tab's own text. It runs on every change of the search box, so each keystroke
        // sends one packet.
        fun updateName(name: String) {
            f_97732_.cobbleMerchant.renameCategory(categoryIndex, name)
            CobbleDollarsNetwork.sendToServer(
                UpdateMerchantShopPacket(
                    f_97732_.cobbleMerchant.shopRef,
                    f_97732_.cobbleMerchant.merchantUUID
                )
            )
            this.categoryName = name
        }

        // Stores the mouse position for m_5691_, which receives none. A selected tab draws the top
        // 13 rows of the 26-row texture. In edit mode a hovered tab shows an "x" 40 pixels in, red
        // while the mouse is on it.
        override fun m_88315_(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) {
            this.mouseX = mouseX
            this.mouseY = mouseY
            if (isSelected) {
                guiGraphics.m_280163_(
                    textureLocation,
                    this.m_252754_(),
                    this.m_252907_(),
                    0.0f,
                    0.0f,
                    textureWidth,
                    13,
                    textureWidth,
                    textureHeight
                )
            }
            if (editMode && m_5953_(mouseX.toDouble(), mouseY.toDouble())) {
                val color =
                    if (isMouseHoverDelete(mouseX, mouseY)) ChatFormatting.RED.m_126665_()!! else ChatFormatting.GRAY.m_126665_()!!
                guiGraphics.m_280137_(
                    this@ShopScreen.f_96547_, "x", this.m_252754_() + 40, this.m_252907_() + 2, color
                )
            }
            guiGraphics.m_280137_(
                this@ShopScreen.f_96547_,
                getDisplayCategoryName(),
                this.m_252754_() + 25,
                this.m_252907_() + 4,
                16777215
            )
        }

        // The "x" area spans half the glyph's width on either side of x + 40 and runs from y + 2
        // down to y plus the font's f_92710_.
        private fun isMouseHoverDelete(mouseX: Int, mouseY: Int): Boolean {
            val font = this@ShopScreen.f_96547_
            return mouseX <= this.m_252754_() + 40 + font.m_92895_("x") / 2 && this.m_252754_() + 40 - font.m_92895_("x") / 2 <= mouseX && this.m_252907_() + 2 <= mouseY && mouseY <= this.m_252907_() + font.f_92710_
        }

        // Clicking the tab that is already selected plays no sound.
        override fun m_7435_(handler: SoundManager) {
            if (!isSelected) {
                handler.m_120367_(SimpleSoundInstance.m_119752_(CobblemonSounds.GUI_CLICK, 1.0f))
            }
        }

        // Picks six characters from the 62 letters and digits; a new category keeps such a name
        // until it is renamed through the search box.
        private fun getRandomString(): String {
            val charset = ('a'..'z') + ('A'..'Z') + ('0'..'9')
            return (1..6).map { charset.random() }.joinToString("")
        }

        // A normal tab is selected first, so a click on its delete mark also selects it. In edit
        // mode, a click on its "x" deletes the category by name and leaves categoriesCreated false
        // for the next m_88315_. The "+" tab adds a category, sends the shop and lays out the tabs
        // at once.
        override fun m_5691_() {
            if (!addCategory) {
                if (!isSelected) {
                    selectCategory()
                }
                if (editMode && (isMouseHoverDelete(mouseX, mouseY))) {
                    f_97732_.cobbleMerchant.delCategory(categoryName)
                    CobbleDollarsNetwork.sendToServer(
                        UpdateMerchantShopPacket(
                            f_97732_.cobbleMerchant.shopRef,
                            f_97732_.cobbleMerchant.merchantUUID
                        )
                    )
                    categoriesCreated = false
                }
            } else {
                f_97732_.cobbleMerchant.addCategory(getRandomString())
                CobbleDollarsNetwork.sendToServer(
                    UpdateMerchantShopPacket(
                        f_97732_.cobbleMerchant.shopRef,
                        f_97732_.cobbleMerchant.merchantUUID
                    )
                )
                categoriesCreated = false
                updateShopCategories()
            }
        }

        // Only one tab is selected at a time, so the old one is unmarked first. Offers come from
        // the shop by categoryIndex when the shop has that category, and otherwise from the list
        // the tab was built with. In edit mode the search box switches to renaming and shows the
        // name.
        fun selectCategory() {
            selectedCategory?.isSelected = false
            selectedCategory = this
            isSelected = true
            if (editMode) {
                searchBox.m_94151_ { s -> updateName(s) }
                searchBox.m_94144_(categoryName)
            }
            cobbleMerchantOfferList.setCategoryOffers(merchantShop.get(categoryIndex)?.offers ?: categoryOffers)
        }
    }

    /**
     * A scrolling list 85 by 74 pixels, with rows 18 pixels high. Its entries are made lazily in
     * m_88315_ whenever entriesCreated is false, so setCategoryOffers and updateEntries only swap
     * the data.
     */
    inner class CobbleMerchantOfferList(
        private val x: Int,
        private val y: Int,
        private var categoryOffers: List<Offer>
    ) : ObjectSelectionList<CobbleMerchantOfferList.CobbleMerchantOfferEntry>(
        Minecraft.m_91087_(),
        85,
        74,
        y,
        y + 74,
        18
    ) {
        private val entryOutlineLocation = ResourceLocation("cobbledollars", "textures/gui/shop/item_outline.png")
        private val entryWidth = 75
        private val entryHeight = 18
        private var entriesCreated = false
        private var keepSelection = false

        init {
            this.m_93496_(false)
            this.m_93488_(false)
            this.m_93471_(false)
            this.m_93507_(this.x)
        }

        /**
         * Called on every tab selection; the rows appear on the next render.
         */
        fun setCategoryOffers(categoryOffers: List<Offer>) {
            this.m_93516_()
            this.categoryOffers = categoryOffers
            this.m_93410_(0.0)
            entriesCreated = false
        }

        /**
         * Reads the selected category's offers again from the menu's shop (after an edit or a stock
         * change); the entries are rebuilt on the next render, keeping the selected offer selected
         * when [keepSelection].
         */
        fun updateEntries(keepSelection: Boolean = true) {
            // Does nothing when no category is selected or the shop has no category at that index.
            categoryOffers = merchantShop.get(selectedCategory?.categoryIndex ?: return)?.offers ?: return
            this.keepSelection = keepSelection
            entriesCreated = false
        }

        // One entry for each item of each offer, so an offer over several items shows each of them
        private fun offerEntries() = categoryOffers.flatMapIndexed { offerIndex, offer ->
            offer.items.indices.map { CobbleMerchantOfferEntry(offer, offerIndex = offerIndex, ingredientIndex = it) }
        }

        /**
         * Matches the item name anywhere, ignoring case, so an empty filter keeps every entry. In
         * edit mode the "+" entry is always added last, even when nothing matches. The filtered
         * rows stay until entriesCreated is cleared.
         */
        fun updateSearchFilter(filter: String) {
            this.m_93410_(0.0)
            this.m_93516_()
            offerEntries().filter { it.item.m_41786_().string.contains(filter, ignoreCase = true) }
                .forEach { m_7085_(it) }
            if (editMode) {
                m_7085_(
                    CobbleMerchantOfferEntry(
                        Offer(ItemStack(Items.f_42617_), BigInteger.ZERO),
                        true
                    )
                )
            }
        }

        override fun m_88315_(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) {
            if (!entriesCreated) {
                m_93516_()
                // Example: an offer over 3 items and another over 1 give rows with positions (0,
                // 0), (0, 1), (0, 2) and (1, 0).
                offerEntries().forEach { m_7085_(it) }
                if (editMode) {
                    m_7085_(
                        CobbleMerchantOfferEntry(
                            Offer(ItemStack(Items.f_42617_), BigInteger.ZERO),
                            true
                        )
                    )
                }
                // After a price or stock change the same offer stays selected, read again
                if (keepSelection) selectedOffer = m_6702_().firstOrNull { it.isSameOffer(selectedOffer) } ?: selectedOffer
                // Cleared so that a later plain rebuild does not keep an old selection.
                keepSelection = false
                entriesCreated = true
            }
            guiGraphics.m_280024_(f_93393_, f_93390_, f_93392_ - 6, f_93390_ + 4, Int.MIN_VALUE, 0)
            guiGraphics.m_280024_(f_93393_, f_93391_ - 4, f_93392_ - 6, f_93391_, 0, Int.MIN_VALUE)
            super.m_88315_(guiGraphics, mouseX, mouseY, partialTick)
        }

        override fun m_5759_(): Int {
            return entryWidth
        }

        override fun m_5756_(): Int {
            return (this@CobbleMerchantOfferList.x + f_93388_) - 6
        }

        override fun m_5747_(): Int {
            return this.x + 2
        }

        override fun m_93520_(): Int {
            return this.m_5747_() + entryWidth
        }

        override fun m_7610_(index: Int): Int {
            return y + 2 - m_93517_().toInt() + (index) * f_93387_
        }

        override fun m_93485_(index: Int): Int {
            return m_7610_(index) + entryHeight
        }

        /**
         * One row of the list. offerIndex is the offer's position in the category, and
         * ingredientIndex picks one of that offer's items. addOffer marks the trailing "+" row,
         * which m_6375_ turns into a real offer.
         */
        inner class CobbleMerchantOfferEntry(
            var cobbleMerchantOffer: Offer,
            var addOffer: Boolean = false,
            var offerIndex: Int = -1,
            val ingredientIndex: Int = 0
        ) : ObjectSelectionList.Entry<CobbleMerchantOfferEntry>() {
            val minecraft: Minecraft = Minecraft.m_91087_()
            private var index: Int? = null
            override fun m_6311_(
                guiGraphics: GuiGraphics,
                index: Int,
                top: Int,
                left: Int,
                width: Int,
                height: Int,
                mouseX: Int,
                mouseY: Int,
                hovering: Boolean,
                partialTick: Float
            ) {
                // Kept for the delete hit test in m_6375_; a row that has never been drawn has
                // null here and cannot be deleted.
                this.index = index
                if (!addOffer) {
                    guiGraphics.m_280480_(item, left + 1, top + 1)
                    guiGraphics.m_280370_(minecraft.f_91062_, item, left + 1, top + 1)
                    // The price shows red when the balance is below it.
                    CobbleDollarsGuiUtils.drawCobbleDollarsElementWithAmount(guiGraphics, left + 19, top + 2, price, false)
//                    Drawing delete button for editor
                    if (editMode && hovering) {
                        val color = if (isMouseHoverDelete(mouseX, mouseY, index)) ChatFormatting.RED.m_126665_()!!
                        else ChatFormatting.GRAY.m_126665_()!!
                        guiGraphics.m_280137_(
                            f_96547_,
                            "x",
                            left + entryWidth - f_96547_.m_92895_("x") / 2 - 2,
                            top + 2,
                            color
                        )
                    }
                } else {
//                    Drawing plus sign for add item button
                    guiGraphics.m_280137_(
                        f_96547_,
                        "+",
                        left + entryWidth / 2,
                        top + entryHeight / 2 - f_96547_.f_92710_ / 2,
                        16777215
                    )
                }
                // The outline marks both the hovered row and the selected one.
                if (hovering || selectedOffer == this) {
                    guiGraphics.m_280163_(
                        entryOutlineLocation,
                        left,
                        top,
                        0.0f,
                        0.0f,
                        entryWidth,
                        entryHeight,
                        entryWidth,
                        entryHeight
                    )
                }
            }

            /**
             * The hit box covers the width of the "x", ending 2 pixels before the row's right
             * edge, and spans the row's text height starting 2 pixels below its top.
             */
            private fun isMouseHoverDelete(mouseX: Int, mouseY: Int, index: Int): Boolean {
                val font = f_96547_
                return mouseX <= m_5747_() + this@CobbleMerchantOfferList.entryWidth - 2
                        && m_5747_() + this@CobbleMerchantOfferList.entryWidth - font.m_92895_("x") - 2 <= mouseX
                        && m_7610_(index) + 2 <= mouseY
                        && mouseY <= m_7610_(index) + 2 + font.f_92710_
            }

            /**
             * Each read builds all of the offer's stacks in order to return one of them.
             */
            val item: ItemStack
                get() = cobbleMerchantOffer.items[ingredientIndex]
            val price: BigInteger
                get() = cobbleMerchantOffer.price

            /**
             * Price is not compared, so after a price edit the rebuilt row still matches the old
             * selection; the "+" row never matches.
             */
            fun isSameOffer(other: CobbleMerchantOfferEntry?): Boolean {
                return other != null && !addOffer && !other.addOffer && offerIndex == other.offerIndex
                        && ingredientIndex == other.ingredientIndex && ItemStack.isSameItemSameComponents(item, other.item)
            }

            /**
             * Example: a price of 1234567 reads " $ 1,234,567" after the item's name.
             */
            fun getHoverName(player: Player? = null): Component {
                // Green when no balance is known; otherwise green if the balance covers the price.
                val color = if (player == null || player.canBuy(price)) ChatFormatting.GREEN else ChatFormatting.RED
                return Component.m_237119_()
                    .m_7220_(item.m_41786_().m_6881_().m_130940_(item.m_41791_().f_43022_))
                    .m_7220_(Component.m_237113_(" $ ${DecimalFormat("#,###").format(price)}").m_130940_(color))
            }

            fun getTooltipComponents(player: Player? = null, tooltipFlag: TooltipFlag): MutableList<Component> {
                val tooltipComponents = item.m_41651_(player, tooltipFlag)
                // The first line becomes the name-and-price line.
                tooltipComponents[0] = getHoverName(player)
                return tooltipComponents
            }

            override fun m_274437_(
                guiGraphics: GuiGraphics,
                index: Int,
                top: Int,
                left: Int,
                width: Int,
                height: Int,
                mouseX: Int,
                mouseY: Int,
                hovering: Boolean,
                partialTick: Float
            ) {
                guiGraphics.m_280509_(
                    m_5747_() + 1,
                    top + 1,
                    m_5747_() + entryWidth - 1,
                    top + entryHeight - 1,
                    -11842741
                )
                guiGraphics.m_280315_(m_5747_() + 1, top + 1, top + 1, -10921639)
                guiGraphics.m_280315_(m_5747_() + entryWidth - 2, top + 1, top + 1, -10921639)
                guiGraphics.m_280315_(m_5747_() + 1, top + entryHeight - 2, top + entryHeight - 2, -10921639)
                guiGraphics.m_280315_(m_5747_() + entryWidth - 2, top + entryHeight - 2, top + entryHeight - 2, -10921639)
            }

            /**
             * Text that is not a whole number, such as "" or "12a", changes nothing. The edit goes
             * ahead only when the shop still holds, at offerIndex, an offer equal to this row's,
             * so a row left over from a changed list cannot reprice a different offer.
             */
            fun updatePrice(priceString: String) {
                val price = priceString.toBigIntegerOrNull()
                val selectedCategory = selectedCategory
                if (price != null && selectedCategory != null) {
                    if (merchantShop.get(selectedCategory.categoryIndex)?.offers?.getOrNull(offerIndex) == cobbleMerchantOffer) {
                        val category = merchantShop.get(selectedCategory.categoryIndex)!!
                        f_97732_.cobbleMerchant.editOfferPrice(category, offerIndex, price)
                        // The row's copy is repriced too, so that on the next keystroke, such as
                        // "15" after "1", it is compared with the offer editOfferPrice just
                        // stored.
                        cobbleMerchantOffer = cobbleMerchantOffer.editPrice(price)
                        CobbleDollarsNetwork.sendToServer(
                            UpdateMerchantShopPacket(
                                f_97732_.cobbleMerchant.shopRef,
                                f_97732_.cobbleMerchant.merchantUUID
                            )
                        )
                        updateEntries()
                    }
                }
            }

            /**
             * For the "+" row, a copy of the f_97732_.m_142621_() stack, reduced with m_41764_(1),
             * becomes a new offer at price 0 and is added by category name. The row then becomes
             * that offer, is selected, and the list is rebuilt without keeping the old selection.
             * For other rows, the first click selects the row and writes "1" into the amount box,
             * which prices one item; in edit mode it also puts the price in the search box for
             * editing.
             */
            override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean {
                if (addOffer) {
                    val carried = f_97732_.m_142621_().m_41777_()
                    if (carried != ItemStack.f_41583_ && selectedCategory != null) {
                        carried.m_41764_(1)
                        this.cobbleMerchantOffer = Offer(carried, BigInteger.ZERO)
                        // The current offer count, which is the position an offer added at the end
                        // would take.
                        this.offerIndex = categoryOffers.size
                        this.addOffer = false
                        f_97732_.cobbleMerchant.addOfferToCategory(selectedCategory!!.categoryName, this.cobbleMerchantOffer)
                        CobbleDollarsNetwork.sendToServer(
                            UpdateMerchantShopPacket(
                                f_97732_.cobbleMerchant.shopRef,
                                f_97732_.cobbleMerchant.merchantUUID
                            )
                        )
                        selectedOffer = this
                        updateEntries(false)
                        minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(CobblemonSounds.PC_DROP, 1.0f))
                        return true
                    }
                    return super.m_6375_(mouseX, mouseY, button)
                }
                if (selectedOffer != this) {
                    if (editMode) {
                        searchBox.m_94151_ { price -> updatePrice(price) }
                        searchBox.m_94144_(price.toString())
                    }
                    selectedOffer = this
                    amountBox.m_94144_("1")
                    minecraft.m_91106_().m_120367_(
                        SimpleSoundInstance.m_119752_(
                            CobblemonSounds.GUI_CLICK,
                            1.0f
                        )
                    )
                }
                // In edit mode, a click on the "x" removes only this item of the offer, found by
                // its two positions, then reloads the rows without keeping the selection.
                if (index != null && editMode) {
                    if (isMouseHoverDelete(
                            mouseX.toInt(),
                            mouseY.toInt(),
                            index!!
                        )
                    ) {
                        f_97732_.cobbleMerchant.delOfferFromCategory(
                            merchantShop.get(selectedCategory!!.categoryIndex) ?: return true,
                            offerIndex,
                            ingredientIndex
                        )
                        CobbleDollarsNetwork.sendToServer(
                            UpdateMerchantShopPacket(
                                f_97732_.cobbleMerchant.shopRef,
                                f_97732_.cobbleMerchant.merchantUUID
                            )
                        )
                        updateEntries(false)
                        minecraft.m_91106_().m_120367_(
                            SimpleSoundInstance.m_119752_(
                                CobblemonSounds.GUI_CLICK,
                                1.0f
                            )
                        )
                    }
                }

                // Every click on a real row counts as used.
                return true
            }

            /**
             * No player is passed, so this name always shows the price in green.
             */
            override fun m_142172_(): Component {
                return getHoverName()
            }
        }
    }
}

/**
 * The screen reads its shop as category names with their offers: whether it is empty, its size,
 * and each category's name and offers in order.
 */
private fun Shop.isEmpty() = categories.isEmpty()
private fun Shop.isNotEmpty() = categories.isNotEmpty()
private val Shop.size get() = categories.size
/**
 * Builds a new list of (name, offers) pairs on every call; updateShopCategories calls it once per
 * tab.
 */
private fun Shop.toList() = categories.map { it.name to it.offers }
