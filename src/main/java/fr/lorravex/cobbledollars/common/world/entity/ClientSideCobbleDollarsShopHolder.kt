package fr.lorravex.cobbledollars.common.world.entity

import fr.lorravex.cobbledollars.common.api.shop.Category
import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.math.BigInteger
import java.util.UUID

import net.minecraft.core.RegistryAccess
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * Client-side variant of the CobbleDollars shop holder interface.
 */
data class ClientSideCobbleDollarsShopHolder(
    override var shopRef: CobbleDollarsShopHolder.ShopRef = ClientShopConfig.defaultShop,
    override var bankRef: CobbleDollarsShopHolder.BankRef = ClientShopConfig.bankRef,
    override var merchantUUID: UUID = UUID.randomUUID(),
    override var tradingPlayers: MutableSet<Player> = mutableSetOf()
) : CobbleDollarsShopHolder {
    /**
     * Delegates unchanged to the CobbleDollarsShopHolder default, as every override in this class
     * does; the client holder adds no behaviour of its own.
     */
    override fun saveShopAndBank(compound: CompoundTag, registryAccess: RegistryAccess) {
        super.saveShopAndBank(compound, registryAccess)
    }

    /**
     * Reading also goes straight through the interface default, so client and shared holders read
     * the same tag layout.
     */
    override fun readShopAndBank(compound: CompoundTag, registryAccess: RegistryAccess) {
        super.readShopAndBank(compound, registryAccess)
    }

    override fun addCategory(category: Category) {
        super.addCategory(category)
    }

    override fun addCategory(categoryName: String) {
        super.addCategory(categoryName)
    }

    override fun delCategory(categoryName: String) {
        super.delCategory(categoryName)
    }

    /**
     * Index bounds are not checked here; what an invalid index does is left to the interface
     * default.
     */
    override fun delCategory(categoryIndex: Int) {
        super.delCategory(categoryIndex)
    }

    override fun addOfferToCategory(category: Category, offer: Offer) {
        super.addOfferToCategory(category, offer)
    }

    override fun addOfferToCategory(categoryName: String, offer: Offer) {
        super.addOfferToCategory(categoryName, offer)
    }

    override fun delOfferFromCategory(category: Category, offerIndex: Int, ingredientIndex: Int) {
        super.delOfferFromCategory(category, offerIndex, ingredientIndex)
    }

    /**
     * price is nullable and forwarded as is; how a null price matches an offer is decided by the
     * interface default.
     */
    override fun delOfferFromCategory(categoryName: String, stack: ItemStack, price: BigInteger?) {
        super.delOfferFromCategory(categoryName, stack, price)
    }

    override fun renameCategory(categoryIndex: Int, newName: String) {
        super.renameCategory(categoryIndex, newName)
    }

    override fun editOfferPrice(category: Category, offerIndex: Int, newPrice: BigInteger, ingredientIndex: Int) {
        super.editOfferPrice(category, offerIndex, newPrice, ingredientIndex)
    }

    /**
     * These three overloads find the offer by value, by offer index, or by Category object, and
     * all forward their arguments in the same order.
     */
    override fun editOfferStock(categoryIndex: Int, offer: Offer, newStock: Int, ingredientIndex: Int) {
        super.editOfferStock(categoryIndex, offer, newStock, ingredientIndex)
    }

    override fun editOfferStock(categoryIndex: Int, offerIndex: Int, newStock: Int, ingredientIndex: Int) {
        super.editOfferStock(categoryIndex, offerIndex, newStock, ingredientIndex)
    }

    override fun editOfferStock(category: Category, offerIndex: Int, newStock: Int, ingredientIndex: Int) {
        super.editOfferStock(category, offerIndex, newStock, ingredientIndex)
    }
}
