/*
 * Converts merchant offers to and from JSON. The JSON is an array of single-key objects, each key
 * a category name mapped to an array of offers. Each offer has an item registry id, an optional
 * custom-data tag written as SNBT, and a price. For example,
 * [{"food":[{"item":"minecraft:apple","price":5}]}] reads back as one category holding one offer
 * for an apple at 5.
 */
package fr.lorravex.cobbledollars.common.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffer
import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffers

import net.minecraft.core.component.DataComponents
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.TagParser
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.component.CustomData

class CobbleMerchantOffersTypeAdapter : TypeAdapter<CobbleMerchantOffers>() {
    override fun write(writer: JsonWriter, cobbleMerchantOffers: CobbleMerchantOffers) {
        writer.beginArray()
        cobbleMerchantOffers.entries.forEach { category ->
            writer.beginObject()
            writer.name(category.key) // Nom de la catégorie
            writer.beginArray()
            category.value.forEach { cobbleMerchantOffer ->
                writer.beginObject()
                writer.name("item").value(BuiltInRegistries.ITEM.getKey(cobbleMerchantOffer.item.item).toString())
                // The nbt key is written only when the stack has custom data, so plain items
                // round-trip without it.
                if (cobbleMerchantOffer.item.has(DataComponents.CUSTOM_DATA)) {
                    writer.name("nbt").value(cobbleMerchantOffer.item.get(DataComponents.CUSTOM_DATA)!!.copyTag().asString)
                }
                writer.name("price").value(cobbleMerchantOffer.price)
                writer.endObject()
            }
            writer.endArray()
            writer.endObject()
        }

        writer.endArray()
    }

    override fun read(reader: JsonReader): CobbleMerchantOffers {
        val cobbleMerchantOffers = CobbleMerchantOffers()

        reader.beginArray()
        while (reader.hasNext()) {
            reader.beginObject()
            // Only one name is read per category object, so endObject below expects that name to
            // be the object's only key.
            val categoryName = reader.nextName()
            reader.beginArray()
            while (reader.hasNext()) {
                reader.beginObject()

                // These are the defaults when a key is absent: an empty stack and a price of 0.
                var itemStack = ItemStack.EMPTY
                var itemTag: CompoundTag? = null
                var itemPrice = 0

                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "item" -> itemStack =
                            CobbleDollars.getItemFromResourceLocation(ResourceLocation(reader.nextString()))

                        "nbt" -> itemTag = TagParser.parseTag(reader.nextString())
                        "price" -> itemPrice = reader.nextInt()
                    }
                }

                // Custom data is applied after all keys are read, so nbt may come before or after
                // item in the JSON.
                if (itemTag != null) {
                    itemStack.set(DataComponents.CUSTOM_DATA, CustomData.of(itemTag))
                }

                // Offers are added in the order they appear in the file, under the category name
                // read above.
                cobbleMerchantOffers.addOfferToCategory(
                    categoryName,
                    CobbleMerchantOffer(itemStack, itemPrice)
                )
                reader.endObject()
            }
            reader.endArray()
            reader.endObject()
        }
        reader.endArray()

        return cobbleMerchantOffers
    }
}
