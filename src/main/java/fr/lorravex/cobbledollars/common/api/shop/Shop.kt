package fr.lorravex.cobbledollars.common.api.shop

import com.mojang.serialization.Codec
import fr.lorravex.cobbledollars.common.api.registries.CobbleDollarsRegistries
import fr.lorravex.cobbledollars.common.utils.extensions.getBigInt
import java.math.BigInteger
import kotlin.jvm.JvmField
import net.minecraft.core.Holder
import net.minecraft.core.RegistryAccess
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.Tag
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.codec.ByteBufCodecs
import net.minecraft.network.codec.StreamCodec
import net.minecraft.resources.RegistryFixedCodec
import net.minecraft.world.item.ItemStack

/**
 * Represents a shop, made of categories of offers.
 */
data class Shop(val categories: List<Category>) {
    /**
     * The vararg array is copied into a List, so later changes to the array do not affect the
     * shop.
     */
    constructor(vararg categories: Category) : this(categories.toList())

    /**
     * @return how many offers are in the shop
     */
    fun countOffers(): Int {
        var count = 0
        for (category in categories) {
            // Counts each item of every offer's ingredient rather than the offers themselves, so
            // two offers whose ingredients hold 3 and 1 items give 4.
            count += category.offers.sumOf { it.ingredient.items.size }
        }
        return count
    }

    /**
     * @return the category at the specified index
     * @param index The index of the category
     */
    fun get(index: Int): Category? {
        // Returns null for a negative or out-of-range index rather than throwing.
        return this.categories.getOrNull(index)
    }

    /**
     * @return the category with the specified name
     * @param name The name of the category
     */
    fun get(name: String): Category? {
        return this.categories.firstOrNull { it.name == name }
    }

    /**
     * @return the category if it exists
     * @param category The category to check
     */
    fun get(category: Category): Category? {
        // Returns the stored element equal to the argument, which may be a different instance from
        // the one passed in.
        return this.categories.firstOrNull { it == category }
    }

    /**
     * Checks if the shop has a category with the specified name
     * @param name The name of the category
     * @return true if the shop has the category, false otherwise
     */
    fun hasCategory(name: String): Boolean {
        return this.categories.any { it.name == name }
    }

    /**
     * Checks if the shop has an offer with the specified item stack and price
     * @param item The item stack of the offer
     * @param price The price of the offer
     * @return true if the shop has the offer, false otherwise
     */
    fun hasOffer(item: ItemStack, price: BigInteger): Boolean {
        return this.categories.any { it.hasOffer(item, price) }
    }

    /**
     * @return the offer with the specified item stack and price if it exists
     * @param item The item stack of the offer
     * @param price The price of the offer
     */
    fun getOffer(item: ItemStack, price: BigInteger): Offer? {
        // Categories are searched in list order, so the first category holding a matching offer
        // wins.
        return this.categories.firstNotNullOfOrNull { it.getOffer(item, price) }
    }

    /**
     * Adds a category to the shop
     * @param category The category to add
     * @return A new shop with the category added
     */
    fun addCategory(category: Category): Shop {
        // Names are not checked for uniqueness. A duplicate name is appended, and get(name) keeps
        // returning the earlier one.
        return copy(
            categories = categories + category
        )
    }

    /**
     * Adds a category to the shop
     * @param name The name of the category
     * @return A new shop with the category added
     */
    fun addCategory(name: String): Shop {
        // The new category starts with no offers.
        return copy(
            categories = categories + Category(name, listOf())
        )
    }

    /**
     * Deletes a category from the shop
     * @param category The category to delete
     * @return A new shop with the category deleted
     */
    fun delCategory(category: Category): Shop {
        // List minus removes only the first element equal to the argument, so a duplicate equal
        // category stays.
        return copy(
            categories = this.categories - category
        )
    }

    /**
     * Deletes a category from the shop
     * @param name The name of the category to delete
     * @return A new shop with the category deleted
     */
    fun delCategory(name: String): Shop {
        return copy(
            categories = categories.filterNot {
                it.name == name
            }
        )
    }

    /**
     * Deletes a category from the shop
     * @param index The index of the category to delete
     * @return A new shop with the category deleted
     */
    fun delCategory(index: Int): Shop {
        // Unlike the other index-based methods, an out-of-range index here is not ignored:
        // removeAt throws IndexOutOfBoundsException.
        val categories = categories.toMutableList()
        categories.removeAt(index)
        return copy(
            categories = categories
        )
    }

    /**
     * Adds an offer to the specified category
     * @param categoryName The name of the category to add the offer to
     * @param offer The offer to add
     * @return A new shop with the offer added to the category
     */
    fun addOfferToCategory(categoryName: String, offer: Offer): Shop {
        // If no category has this name, the shop is returned unchanged and the offer is discarded.
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.add(offer) }
        }
    }

    /**
     * Adds an offer to the specified category
     * @param categoryIndex The index of the category to add the offer to
     * @param offer The offer to add
     * @return A new shop with the offer added to the category
     */
    fun addOfferToCategory(categoryIndex: Int, offer: Offer): Shop {
        // An out-of-range categoryIndex returns the shop unchanged and discards the offer.
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.add(offer) }
        }
    }

    /**
     * Adds an offer to the specified category
     * @param category The category to add the offer to
     * @param offer The offer to add
     * @return A new shop with the offer added to the category
     */
    fun addOfferToCategory(category: Category, offer: Offer): Shop {
        // No name or index lookup happens here. The passed category goes straight to
        // modifyCategory, which matches it by equality.
        return modifyCategory(category) { it.add(offer) }
    }

    /**
     * Deletes an offer from the specified category
     * @param categoryName The name of the category to delete the offer from
     * @param itemStack The item stack of the offer to delete
     * @param price The price of the offer to delete
     * @return A new shop with the offer deleted from the category
     */
    fun delOfferFromCategory(categoryName: String, itemStack: ItemStack, price: BigInteger? = null): Shop {
        // A null price is passed through to Category.del unchanged. If no category has this name,
        // nothing is deleted.
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.del(itemStack, price) }
        }
    }

    /**
     * Deletes an offer from the specified category
     * @param categoryIndex The index of the category to delete the offer from
     * @param itemStack The item stack of the offer to delete
     * @param price The price of the offer to delete
     * @return A new shop with the offer deleted from the category
     */
    fun delOfferFromCategory(categoryIndex: Int, itemStack: ItemStack, price: BigInteger? = null): Shop {
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.del(itemStack, price) }
        }
    }

    /**
     * Deletes an offer from the specified category
     * @param category The category to delete the offer from
     * @param itemStack The item stack of the offer to delete
     * @param price The price of the offer to delete
     * @return A new shop with the offer deleted from the category
     */
    fun delOfferFromCategory(category: Category, itemStack: ItemStack, price: BigInteger? = null): Shop {
        return modifyCategory(category) { it.del(itemStack, price) }
    }

    /**
     * Deletes an offer from the specified category
     * @param categoryName The name of the category to delete the offer from
     * @param offerIndex The index of the offer to delete
     * @param ingredientIndex The index of the ingredient to delete
     * @return A new shop with the offer deleted from the category
     */
    fun delOfferFromCategory(categoryName: String, offerIndex: Int, ingredientIndex: Int = -1): Shop {
        // ingredientIndex defaults to -1 and is passed to Category.del as is.
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.del(offerIndex, ingredientIndex) }
        }
    }

    /**
     * Deletes an offer from the specified category
     * @param categoryIndex The index of the category to delete the offer from
     * @param offerIndex The index of the offer to delete
     * @param ingredientIndex The index of the ingredient to delete
     * @return A new shop with the offer deleted from the category
     */
    fun delOfferFromCategory(categoryIndex: Int, offerIndex: Int, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.del(offerIndex, ingredientIndex) }
        }
    }

    /**
     * Deletes an offer from the specified category
     * @param category The category to delete the offer from
     * @param offerIndex The index of the offer to delete
     * @param ingredientIndex The index of the ingredient to delete
     * @return A new shop with the offer deleted from the category
     */
    fun delOfferFromCategory(category: Category, offerIndex: Int, ingredientIndex: Int = -1): Shop {
        return modifyCategory(category) { it.del(offerIndex, ingredientIndex) }
    }

    /**
     * Renames a category
     * @param categoryName The name of the category to rename
     * @param newName The new name of the category
     * @return A new shop with the category renamed
     */
    fun renameCategory(categoryName: String, newName: String): Shop {
        // Only the first category with categoryName is renamed. The new name is not checked
        // against existing ones, so two categories can end up sharing a name.
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.rename(newName) }
        }
    }

    /**
     * Renames a category
     * @param categoryIndex The index of the category to rename
     * @param newName The new name of the category
     * @return A new shop with the category renamed
     */
    fun renameCategory(categoryIndex: Int, newName: String): Shop {
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.rename(newName) }
        }
    }

    /**
     * Renames a category
     * @param category The category to rename
     * @param newName The new name of the category
     * @return A new shop with the category renamed
     */
    fun renameCategory(category: Category, newName: String): Shop {
        return modifyCategory(category) { it.rename(newName) }
    }

    /**
     * Changes the price of an offer in the specified category
     * @param categoryName The name of the category to change the offer price in
     * @param offer The offer to change the price of
     * @param newPrice The new price
     * @param ingredientIndex The index of the ingredient to change the price of
     * @return A new shop with the offer price changed
     */
    fun editOfferPrice(categoryName: String, offer: Offer, newPrice: BigInteger, ingredientIndex: Int = -1): Shop {
        // The offer is passed to Category.editOfferPrice as given. An unknown categoryName returns
        // the shop unchanged.
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.editOfferPrice(offer, newPrice, ingredientIndex) }
        }
    }

    /**
     * Changes the price of an offer in the specified category
     * @param categoryIndex The index of the category to change the offer price in
     * @param offer The offer to change the price of
     * @param newPrice The new price
     * @param ingredientIndex The index of the ingredient to change the price of
     * @return A new shop with the offer price changed
     */
    fun editOfferPrice(categoryIndex: Int, offer: Offer, newPrice: BigInteger, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.editOfferPrice(offer, newPrice, ingredientIndex) }
        }
    }

    /**
     * Changes the price of an offer in the specified category
     * @param category The category to change the offer price in
     * @param offer The offer to change the price of
     * @param newPrice The new price
     * @param ingredientIndex The index of the ingredient to change the price of
     * @return A new shop with the offer price changed
     */
    fun editOfferPrice(category: Category, offer: Offer, newPrice: BigInteger, ingredientIndex: Int = -1): Shop {
        return modifyCategory(category) { it.editOfferPrice(offer, newPrice, ingredientIndex) }
    }

    /**
     * Changes the price of an offer in the specified category
     * @param categoryName The name of the category to change the offer price in
     * @param offerIndex The index of the offer to change the price of
     * @param newPrice The new price
     * @param ingredientIndex The index of the ingredient to change the price of
     * @return A new shop with the offer price changed
     */
    fun editOfferPrice(categoryName: String, offerIndex: Int, newPrice: BigInteger, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.editOfferPrice(offerIndex, newPrice, ingredientIndex) }
        }
    }

    /**
     * Changes the price of an offer in the specified category
     * @param categoryIndex The index of the category to change the offer price in
     * @param offerIndex The index of the offer to change the price of
     * @param newPrice The new price
     * @param ingredientIndex The index of the ingredient to change the price of
     * @return A new shop with the offer price changed
     */
    fun editOfferPrice(categoryIndex: Int, offerIndex: Int, newPrice: BigInteger, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.editOfferPrice(offerIndex, newPrice, ingredientIndex) }
        }
    }

    /**
     * Changes the price of an offer in the specified category
     * @param category The category to change the offer price in
     * @param offerIndex The index of the offer to change the price of
     * @param newPrice The new price
     * @param ingredientIndex The index of the ingredient to change the price of
     * @return A new shop with the offer price changed
     */
    fun editOfferPrice(category: Category, offerIndex: Int, newPrice: BigInteger, ingredientIndex: Int = -1): Shop {
        return modifyCategory(category) { it.editOfferPrice(offerIndex, newPrice, ingredientIndex) }
    }

    /**
     * Changes the stock of an offer in the specified category
     * @param categoryName The name of the category to change the offer stock in
     * @param offer The offer to change the stock of
     * @param newStock The new stock
     * @param ingredientIndex The index of the ingredient to change the stock of
     * @return A new shop with the offer stock changed
     */
    fun editOfferStock(categoryName: String, offer: Offer, newStock: Int, ingredientIndex: Int = -1): Shop {
        // newStock is passed through without any range check here. An unknown categoryName returns
        // the shop unchanged.
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.editOfferStock(offer, newStock, ingredientIndex) }
        }
    }

    /**
     * Changes the stock of an offer in the specified category
     * @param categoryIndex The index of the category to change the offer stock in
     * @param offer The offer to change the stock of
     * @param newStock The new stock
     * @param ingredientIndex The index of the ingredient to change the stock of
     * @return A new shop with the offer stock changed
     */
    fun editOfferStock(categoryIndex: Int, offer: Offer, newStock: Int, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.editOfferStock(offer, newStock, ingredientIndex) }
        }
    }

    /**
     * Changes the stock of an offer in the specified category
     * @param category The category to change the offer stock in
     * @param offer The offer to change the stock of
     * @param newStock The new stock
     * @param ingredientIndex The index of the ingredient to change the stock of
     * @return A new shop with the offer stock changed
     */
    fun editOfferStock(category: Category, offer: Offer, newStock: Int, ingredientIndex: Int = -1): Shop {
        return modifyCategory(category) { it.editOfferStock(offer, newStock, ingredientIndex) }
    }

    /**
     * Changes the stock of an offer in the specified category
     * @param categoryName The name of the category to change the offer stock in
     * @param offerIndex The index of the offer to change the stock of
     * @param newStock The new stock
     * @param ingredientIndex The index of the ingredient to change the stock of
     * @return A new shop with the offer stock changed
     */
    fun editOfferStock(categoryName: String, offerIndex: Int, newStock: Int, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryName) { category ->
            modifyCategory(category) { it.editOfferStock(offerIndex, newStock, ingredientIndex) }
        }
    }

    /**
     * Changes the stock of an offer in the specified category
     * @param categoryIndex The index of the category to change the offer stock in
     * @param offerIndex The index of the offer to change the stock of
     * @param newStock The new stock
     * @param ingredientIndex The index of the ingredient to change the stock of
     * @return A new shop with the offer stock changed
     */
    fun editOfferStock(categoryIndex: Int, offerIndex: Int, newStock: Int, ingredientIndex: Int = -1): Shop {
        return withCategory(categoryIndex) { category ->
            modifyCategory(category) { it.editOfferStock(offerIndex, newStock, ingredientIndex) }
        }
    }

    /**
     * Changes the stock of an offer in the specified category
     * @param category The category to change the offer stock in
     * @param offerIndex The index of the offer to change the stock of
     * @param newStock The new stock
     * @param ingredientIndex The index of the ingredient to change the stock of
     * @return A new shop with the offer stock changed
     */
    fun editOfferStock(category: Category, offerIndex: Int, newStock: Int, ingredientIndex: Int = -1): Shop {
        return modifyCategory(category) { it.editOfferStock(offerIndex, newStock, ingredientIndex) }
    }

    /**
     * Shared by every edit that takes a Category. The category is matched by equals(), not
     * identity, so a copy that no longer equals the stored one leaves the shop unchanged. When
     * several stored categories are equal, only the first is replaced.
     */
    private inline fun modifyCategory(category: Category, modify: (Category) -> Category): Shop {
        val index = categories.indexOf(category)
        // An unknown category is a silent no-op that returns this same instance, so callers see no
        // error.
        if (index == -1) return this
        val newCategory = modify(category)
        // The list is copied before the slot is replaced, so this shop's list is never mutated and
        // the change shows only in the returned copy.
        val newCategories = categories.toMutableList().apply { this[index] = newCategory }
        return copy(categories = newCategories)
    }

    /**
     * Looks up the first category with that name. An unknown name makes the whole edit a no-op
     * returning this, and later categories sharing the name are never reached.
     */
    private inline fun withCategory(categoryName: String, block: (Category) -> Shop): Shop {
        return get(categoryName)?.let(block) ?: this
    }

    /**
     * getOrNull turns a negative or too-large index into a no-op instead of an exception.
     */
    private inline fun withCategory(categoryIndex: Int, block: (Category) -> Shop): Shop {
        return get(categoryIndex)?.let(block) ?: this
    }

    companion object {
        /**
         * Encodes only a reference to an entry of the SHOP registry, so decoding needs that entry
         * to be registered. DIRECT_CODEC is used to encode a shop's full contents inline.
         */
        @JvmField
        val CODEC: Codec<Holder<Shop>> = RegistryFixedCodec.create(CobbleDollarsRegistries.SHOP)
        /**
         * Serialises the shop as a plain list of its categories, in order.
         */
        @JvmField
        val DIRECT_CODEC: Codec<Shop> = Category.CODEC.listOf().xmap({ Shop(it) }, Shop::categories)

        /**
         * Sends the shop over the network as a SHOP registry holder, not as its contents.
         */
        @JvmField
        val STREAM_CODEC: StreamCodec<RegistryFriendlyByteBuf, Holder<Shop>> =
            ByteBufCodecs.holderRegistry(CobbleDollarsRegistries.SHOP)

        /**
         * Sends the full category list inline, for shops that are not registry entries.
         */
        @Suppress("unused")
        @JvmField
        val DIRECT_STREAM_CODEC: StreamCodec<RegistryFriendlyByteBuf, Shop> =
            Category.STREAM_CODEC.apply(ByteBufCodecs.list()).map({ Shop(it) }, Shop::categories)

        /**
         * Reads a [Shop] from a [ListTag]
         * @param registryAccess The registry access
         * @param listTag The list tag representing the shop
         * @return The shop
         */
        @Suppress("KDocUnresolvedReference")
        fun read(registryAccess: RegistryAccess, listTag: ListTag): Shop {
            // Category order in the result follows the order of the tags in the ListTag.
            val categories = mutableListOf<Category>()
            for (tag in listTag) {
                val offers = mutableListOf<Offer>()
                // Every entry of the list must be a CompoundTag, otherwise the cast throws
                // ClassCastException and the whole read fails.
                val category = tag as CompoundTag
                // The second argument is the NBT element type, and 10 selects compound tags. A
                // missing key, or a list of another element type, reads as empty, so the category
                // gets no offers.
                for (offerTag in category.getList("Offers", Tag.TAG_COMPOUND.toInt())) {
                    val offer = offerTag as CompoundTag
                    // parse yields an empty Optional when the item data cannot be read.
                    val item = ItemStack.parse(registryAccess, offer.getCompound("Item")).orElse(ItemStack.EMPTY)
                    // Unreadable or empty items are dropped silently instead of failing the read.
                    // A category stays in the shop even if all of its offers were dropped this
                    // way.
                    if (!item.isEmpty) {
                        val price = offer.getBigInt("Price")
                        // When the Stock key is absent, the offer's stock is set to -1.
                        val stock = if (offer.contains("Stock")) {
                            offer.getInt("Stock")
                        } else -1
                        offers.add(Offer(item, price, stock))
                    }
                }
                // The category is added whether or not any offers survived parsing.
                categories.add(Category(category.getString("Category"), offers))
            }
            return Shop(categories)
        }
    }
}
