/*
 * Holds a merchant's shop as an insertion-ordered map from category name to a mutable list of
 * offers, and moves it between NBT, network buffers and in-place edits. The lookup and edit
 * methods lowercase the category before touching the map, as do the NBT reader and writer, but the
 * vararg and map constructors and copy store keys as given. writeToStream and createFromStream
 * mirror each other: category strings paired with offer collections, read back through the map
 * constructor. copy returns a new map whose entries point at the same list objects, so editing a
 * list through one map also changes it in the other.
 */
package fr.lorravex.cobbledollars.common.world.entity.npc.shop

import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.Tag
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.item.ItemStack

class CobbleMerchantOffers() : LinkedHashMap<String, ArrayList<CobbleMerchantOffer>>() {

    constructor(vararg categories: Pair<String, ArrayList<CobbleMerchantOffer>>) : this() {
        categories.forEach { (category, offers) ->
            put(category, offers)
        }
        // Sorts each category's list by price in place, so the caller's own lists are reordered;
        // the map constructor keeps the given order.
        this.forEach { (_, offers) ->
            offers.sortBy { it.price }
        }
    }

    constructor(offersMap: Map<String, ArrayList<CobbleMerchantOffer>>) : this() {
        offersMap.forEach { (category, offers) ->
            put(category, offers)
        }
    }

    constructor(nbtCompound: CompoundTag) : this() {
        val categoriesNbt = nbtCompound.getList("CobbleMerchantShop", Tag.TAG_COMPOUND.toInt())
        categoriesNbt.forEach { categoryNbt ->
            val category = (categoryNbt as CompoundTag).getString("Category").lowercase()
            val categoryOffers = arrayListOf<CobbleMerchantOffer>()
            val categoryOffersNbt = categoryNbt.getList("Offers", Tag.TAG_COMPOUND.toInt())
            categoryOffersNbt.forEach { categoryOfferNbt ->
                categoryOffers.add(CobbleMerchantOffer(categoryOfferNbt as CompoundTag))
            }
            // Two stored categories that differ only by case end up under one key, and the later
            // one replaces the earlier.
            this[category] = categoryOffers
        }
    }

    fun createNbtCompound(nbtCompound: CompoundTag) {
        val categoriesNbt = ListTag()
        this.forEach { (category, categoryOffers) ->
            val categoryNbt = CompoundTag()
            val categoryOffersNbt = ListTag()
            categoryOffers.forEach { offer -> categoryOffersNbt.add(offer.createNbt()) }
            categoryNbt.putString("Category", category.lowercase())
            categoryNbt.put("Offers", categoryOffersNbt)
            categoriesNbt.add(categoryNbt)
        }
        nbtCompound.put("CobbleMerchantShop", categoriesNbt)
    }

    fun writeToStream(buf: FriendlyByteBuf) {
        // The layout must match createFromStream: each category as a UTF string, then its offers
        // written by offer.writeToStream.
        buf.writeMap(
            this,
            { b, k -> b.writeUtf(k) },
            { b, v ->
                b.writeCollection(v) { b2, offer ->
                    offer.writeToStream(b2)
                }
            }
        )
    }

    fun copy(): CobbleMerchantOffers {
        val copy = CobbleMerchantOffers()
        this.forEach { (category, offers) ->
            copy[category] = offers
        }
        return copy
    }

    fun getOffer(categoryName: String, cobbleMerchantOffer: CobbleMerchantOffer): CobbleMerchantOffer? {
        if (this.containsKey(categoryName.lowercase())) {
            // Matching uses the offers' equality, so the stored instance equal to the argument is
            // returned, or null if none matches.
            return this[categoryName.lowercase()]!!
                .firstOrNull { it == cobbleMerchantOffer }
        }
        return null
    }

    fun addCategory(category: String): Boolean {
        if (this.containsKey(category.lowercase())) return false
        this[category.lowercase()] = arrayListOf()
        return true
    }

    fun removeCategory(category: String): Boolean {
        if (this.containsKey(category.lowercase())) {
            this.remove(category.lowercase())
            return true
        }
        return false
    }

    fun renameCategory(from: String, to: String) {
        // If the source is absent nothing changes; an existing target is overwritten. Renaming "A"
        // to "a" removes and re-adds the list, moving it to the end of the order.
        this.remove(from.lowercase())?.let { this[to.lowercase()] = it }
    }

    fun addOfferToCategory(
        category: String,
        cobbleMerchantOffer: CobbleMerchantOffer,
        index: Int? = null
    ): Boolean {
        if (this.containsKey(category.lowercase())) {
            if (index == null) this[category.lowercase()]!!.add(cobbleMerchantOffer)
            else this[category.lowercase()]!!.add(index, cobbleMerchantOffer)
            // Returns true only when a new category was created, and in that case index is
            // ignored; an index past the list size makes ArrayList.add throw.
            return false
        }
        this[category.lowercase()] = arrayListOf(cobbleMerchantOffer)
        return true
    }

    fun removeOffersFromCategory(category: String, item: ItemStack): Int {
        if (this.containsKey(category.lowercase())) {
            var amountRemoved = 0
            // A stack with a tag matches offers by tag alone, whatever the item; an untagged stack
            // matches every offer of that item, tagged or not.
            if (item.hasTag()) {
                this[category.lowercase()] = this[category.lowercase()]!!
                    .filterNotTo(arrayListOf()) {
                        (it.item.tag == item.tag).also { result -> if (result) amountRemoved++ }
                    }
            } else {
                this[category.lowercase()] = this[category.lowercase()]!!
                    .filterNotTo(arrayListOf()) {
                        it.item.`is`(item.item).also { result -> if (result) amountRemoved++ }
                    }
            }
            return amountRemoved
        }
        return 0
    }

    fun removeOfferFromCategory(category: String, index: Int) {
        if (this.containsKey(category.lowercase())) {
            val offers = this[category.lowercase()]!!
            // An index at or past the end leaves the list unchanged.
            if (index < offers.size)
                offers.removeAt(index)
        }
    }

    companion object {
        fun createFromStream(buf: FriendlyByteBuf): CobbleMerchantOffers {
            return CobbleMerchantOffers(
                offersMap = buf.readMap(
                    { b -> b.readUtf() },
                    { b ->
                        b.readCollection(
                            { arrayListOf() },
                            { b2 -> CobbleMerchantOffer.createFromStream(b2) }
                        )
                    }
                )
            )
        }
    }

}
