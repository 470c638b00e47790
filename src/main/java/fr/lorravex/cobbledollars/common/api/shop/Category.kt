/*
 * An immutable shop category holding a name and an ordered list of offers, where every edit
 * returns a new Category built with copy and leaves the receiver as it was. Lookups match a stack
 * by item and components together with an exact price. Index-based overloads resolve the offer and
 * delegate to the Offer-based ones, which find it again through equality with indexOf. Picking one
 * ingredient out of a multi-item offer splits that item into its own offer, appended at the end of
 * the list. CODEC and STREAM_CODEC carry the same two fields for saving and network sync.
 */
package fr.lorravex.cobbledollars.common.api.shop

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.codec.ByteBufCodecs
import net.minecraft.network.codec.StreamCodec
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.crafting.Ingredient
import java.math.BigInteger
import kotlin.jvm.JvmField

data class Category(val name: String, val offers: List<Offer>) {

    fun hasOffer(item: ItemStack, price: BigInteger): Boolean {
        // True when at least one offer has exactly this price and at least one of its items
        // matches the stack; count is not compared.
        return offers.any { offer -> offer.items.any { ItemStack.isSameItemSameComponents(item, it) && price == offer.price } }
    }

    fun getOffer(item: ItemStack, price: BigInteger): Offer? {
        // Same test as hasOffer, but it returns the first matching offer in list order, or null if
        // none matches.
        return offers.firstOrNull { offer -> offer.items.any { ItemStack.isSameItemSameComponents(item, it) && price == offer.price } }
    }

    fun add(itemStack: ItemStack, price: BigInteger) = this.copy(offers = offers + Offer(itemStack, price))
    /**
     * A null index appends; otherwise the offer is inserted at that position, which throws for an
     * index outside 0..size.
     */
    fun add(offer: Offer, index: Int? = null): Category {
        if (index == null) return this.copy(offers = offers + offer)

        val list = offers.toMutableList()
        list.add(index, offer)
        return this.copy(offers = list)
    }

    fun del(itemStack: ItemStack, price: BigInteger? = null): Category {
        // listMatches compares the whole list, so only offers whose item list is exactly this one
        // stack (count included) are selected.
        val offersToModify = offers.filter { offer -> ItemStack.listMatches(offer.items, listOf(itemStack)) }
        var newCategory = copy()

        // Removals accumulate in newCategory, and a non-null price limits them to offers at that
        // price.
        offersToModify.forEach { offerToModify ->
            if (price != null && price != offerToModify.price) return@forEach

            val ingredientIndex = offerToModify.items.indexOfFirst { ItemStack.matches(it, itemStack) }
            if (ingredientIndex != -1) newCategory = newCategory.del(offerToModify, ingredientIndex)
        }
        return newCategory
    }
    /**
     * An out-of-range offer index returns this unchanged; the default -1 removes the whole offer.
     */
    fun del(offerIndex: Int, ingredientIndex: Int = -1): Category = this.del(offers.getOrNull(offerIndex) ?: return this, ingredientIndex)
    fun del(offer: Offer, ingredientIndex: Int = -1): Category {
        val index = offers.indexOf(offer)
        if (index == -1) return this

        // A negative ingredient index, or an offer with at most one item, drops the whole offer;
        // offers - offer removes only the first equal element.
        if (ingredientIndex < 0 || offer.items.size <= 1) {
            return this.copy(offers = offers - offer)
        }

        if (ingredientIndex > offer.items.lastIndex) return this

        // Stacks are copied before the chosen one is removed, and the rebuilt offer keeps price,
        // components, stock and position; e.g. items [A, B, C] with ingredientIndex 1 become [A,
        // C] in place.
        val offerItems = offer.items.map { it.copy() }.toMutableList().apply {
            removeAt(ingredientIndex)
        }
        val newOffer = Offer(Ingredient.of(*offerItems.toTypedArray()), offer.price, offer.components, offer.stock)
        val newOffers = offers.toMutableList().apply { set(index, newOffer) }
        return this.copy(offers = newOffers)
    }

    fun rename(newName: String) = this.copy(name = newName)
    fun editOfferPrice(offerIndex: Int, newPrice: BigInteger, ingredientIndex: Int = -1): Category =
        this.editOfferPrice(offers.getOrNull(offerIndex) ?: return this, newPrice, ingredientIndex)
    fun editOfferPrice(offer: Offer, newPrice: BigInteger, ingredientIndex: Int = -1): Category {
        // An unchanged price returns early, even when an ingredient index is given.
        if (newPrice == offer.price) return this
        val index = offers.indexOf(offer)
        if (index == -1) return this

        if (ingredientIndex < 0 || offer.items.size <= 1) {
            val newOffer = offer.editPrice(newPrice)
            val newOffers = offers.toMutableList().apply { set(index, newOffer) }
            return this.copy(offers = newOffers)
        }

        if (ingredientIndex > offer.items.lastIndex) return this

        val offerItems = offer.items.map { it.copy() }.toMutableList()
        // Example: offer [A, B] at price 10, newPrice 20, ingredientIndex 0 gives [B] at 10 in the
        // original slot and a new offer A at 20 at the end.
        val modifiedStack = offerItems.removeAt(ingredientIndex)
        // Create a new offer with the modified price with the removed item
        val modifiedOffer = Offer(modifiedStack, newPrice, offer.stock)
        // Update the original offer to remove the modified item
        val newOffer = Offer(Ingredient.of(*offerItems.toTypedArray()), offer.price, offer.components, offer.stock)
        val newOffers = offers.toMutableList().apply {
            set(index, newOffer)
            add(modifiedOffer)
        }
        return this.copy(offers = newOffers)
    }
    fun editOfferStock(offerIndex: Int, newStock: Int, ingredientIndex: Int = -1): Category =
        this.editOfferStock(offers.getOrNull(offerIndex) ?: return this, newStock, ingredientIndex)
    fun editOfferStock(offer: Offer, newStock: Int, ingredientIndex: Int = -1): Category {
        // Mirrors editOfferPrice: the split-off item gets the new stock but keeps the old price.
        if (newStock == offer.stock) return this
        val index = offers.indexOf(offer)
        if (index == -1) return this

        if (ingredientIndex < 0 || offer.items.size <= 1) {
            val newOffer = offer.editStock(newStock)
            val newOffers = offers.toMutableList().apply { set(index, newOffer) }
            return this.copy(offers = newOffers)
        }

        if (ingredientIndex > offer.items.lastIndex) return this

        val offerItems = offer.items.map { it.copy() }.toMutableList()
        val modifiedStack = offerItems.removeAt(ingredientIndex)
        // Create a new offer with the modified stock with the removed item
        val modifiedOffer = Offer(modifiedStack, offer.price, newStock)
        // Update the original offer to remove the modified item
        val newOffer = Offer(Ingredient.of(*offerItems.toTypedArray()), offer.price, offer.components, offer.stock)
        val newOffers = offers.toMutableList().apply {
            set(index, newOffer)
            add(modifiedOffer)
        }
        return this.copy(offers = newOffers)
    }

    companion object {
        @JvmField
        val CODEC: Codec<Category> = RecordCodecBuilder.create {
            it.group(
                Codec.STRING.fieldOf("name").forGetter(Category::name),
                Offer.CODEC.listOf().fieldOf("offers").forGetter(Category::offers)
            ).apply(it, ::Category)
        }

        @JvmField
        val STREAM_CODEC: StreamCodec<RegistryFriendlyByteBuf, Category> = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, Category::name,
            Offer.STREAM_CODEC.apply(ByteBufCodecs.list()), Category::offers,
            ::Category
        )
    }
}
