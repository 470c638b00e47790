package fr.lorravex.cobbledollars.common.api.shop

import com.mojang.datafixers.util.Either
import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder
import java.math.BigInteger
import kotlin.jvm.JvmField
import net.minecraft.core.component.DataComponentPatch
import net.minecraft.core.component.DataComponentType
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.codec.ByteBufCodecs
import net.minecraft.network.codec.StreamCodec
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.crafting.Ingredient

/**
 * One price for every item of the ingredient, each carrying the same components. A stock of -1
 * means unlimited, 0 means sold out.
 */
data class Offer(
    val ingredient: Ingredient,
    val price: BigInteger,
    val components: DataComponentPatch = DataComponentPatch.EMPTY,
    val stock: Int = -1
) {

    /**
     * The stack's count is not kept: an offer sells one item at a time.
     */
    constructor(itemStack: ItemStack, price: BigInteger, stock: Int = -1) :
            this(Ingredient.of(itemStack.item), price, itemStack.componentsPatch, stock)

    /**
     * New stacks on every read, so callers may change them freely.
     */
    val items: List<ItemStack>
        get() = ingredient.items.map { it.copyWithCount(1).apply { applyComponents(this@Offer.components) } }

    /**
     * The stack must be one of the offer's items, and agree with it on each required component
     * type; other components are not compared.
     */
    fun hasItem(stack: ItemStack, requiredComponents: List<DataComponentType<*>> = emptyList()): Boolean {
        return items.any { item ->
            ItemStack.isSameItem(item, stack) && requiredComponents.all { stack.get(it) == item.get(it) }
        }
    }

    fun editPrice(newPrice: BigInteger) = this.copy(price = newPrice)

    fun editStock(newStock: Int) = this.copy(stock = newStock)

    companion object {
        /**
         * A price fitting in a Long is written as a number, a larger one as a decimal string; both
         * forms are read.
         */
        private val PRICE_CODEC: Codec<BigInteger> = Codec.either(Codec.LONG, Codec.STRING).comapFlatMap(
            { either ->
                either.map(
                    { DataResult.success(BigInteger.valueOf(it)) },
                    { string -> string.toBigIntegerOrNull()?.let { DataResult.success(it) } ?: DataResult.error { "Not a price: $string" } }
                )
            },
            { price -> if (price.bitLength() < Long.SIZE_BITS) Either.left(price.toLong()) else Either.right(price.toString()) }
        )

        /**
         * One item is written under "item", several under "items".
         */
        private val INGREDIENT_CODEC: MapCodec<Ingredient> = Codec.mapEither(
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("item"),
            BuiltInRegistries.ITEM.byNameCodec().listOf().fieldOf("items")
        ).xmap(
            { either -> either.map({ Ingredient.of(it) }, { Ingredient.of(*it.toTypedArray()) }) },
            { ingredient ->
                val items = ingredient.items.map { it.item }
                if (items.size == 1) Either.left<Item, List<Item>>(items[0]) else Either.right(items)
            }
        )

        @JvmField
        val CODEC: Codec<Offer> = RecordCodecBuilder.create {
            it.group(
                INGREDIENT_CODEC.forGetter(Offer::ingredient),
                PRICE_CODEC.fieldOf("price").forGetter(Offer::price),
                DataComponentPatch.CODEC.optionalFieldOf("components", DataComponentPatch.EMPTY).forGetter(Offer::components),
                Codec.INT.optionalFieldOf("stock", -1).forGetter(Offer::stock)
            ).apply(it, ::Offer)
        }

        @JvmField
        val STREAM_CODEC: StreamCodec<RegistryFriendlyByteBuf, Offer> = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, Offer::ingredient,
            ByteBufCodecs.STRING_UTF8.map(::BigInteger, BigInteger::toString), Offer::price,
            DataComponentPatch.STREAM_CODEC, Offer::components,
            ByteBufCodecs.VAR_INT, Offer::stock,
            ::Offer
        )
    }
}
