/*
 * Holds a set of offers, each paired with the data component types a stack must share with that
 * offer to match it. Lookups scan the entries in map iteration order and stop at the first offer
 * whose hasItem accepts the stack. The price falls back to zero when no offer accepts it. The
 * companion codecs either refer to a bank by its registry entry or encode its offers directly, for
 * data files and for the network.
 */
package fr.lorravex.cobbledollars.common.api.bank

import com.mojang.datafixers.util.Pair
import com.mojang.serialization.Codec
import fr.lorravex.cobbledollars.common.api.registries.CobbleDollarsRegistries
import fr.lorravex.cobbledollars.common.api.shop.Offer
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap
import java.math.BigInteger
import kotlin.jvm.JvmField
import net.minecraft.core.Holder
import net.minecraft.core.component.DataComponentType
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.codec.ByteBufCodecs
import net.minecraft.network.codec.StreamCodec
import net.minecraft.resources.RegistryFixedCodec
import net.minecraft.world.item.ItemStack

data class Bank(val offers: Map<Offer, List<DataComponentType<*>>>) {

    constructor() : this(emptyMap())

    /**
     * toMap keeps insertion order, and a repeated offer keeps only its last component list.
     */
    constructor(vararg offers: kotlin.Pair<Offer, List<DataComponentType<*>>>) : this(offers.toMap())

    fun contains(itemStack: ItemStack): Boolean {
        return offers.any { (offer, requiredComponents) -> offer.hasItem(itemStack, requiredComponents) }
    }

    fun getOffer(itemStack: ItemStack) : Map.Entry<Offer, List<DataComponentType<*>>>? {
        return offers.entries.firstOrNull { (offer, requiredComponents) -> offer.hasItem(itemStack, requiredComponents) }
    }

    /**
     * Zero is returned both for an unmatched stack and for a matching offer priced at zero.
     */
    fun getPrice(itemStack: ItemStack): BigInteger {
        return getOffer(itemStack)?.key?.price ?: BigInteger.ZERO
    }

    /**
     * Counts ingredient items, not offers: offers with 3 and 1 items give 4.
     */
    fun countOffers() : Int {
        return offers.keys.sumOf { it.ingredient.items.size }
    }

    companion object {
        @JvmField
        val CODEC: Codec<Holder<Bank>> = RegistryFixedCodec.create(CobbleDollarsRegistries.BANK)

        /**
         * Each list element is an offer plus a required_components list that defaults to empty
         * when absent.
         */
        @JvmField
        val DIRECT_CODEC: Codec<Bank> =
            Codec.list(
                Codec.pair(
                    Offer.CODEC,
                    DataComponentType.CODEC.listOf()
                        .optionalFieldOf("required_components", emptyList())
                        .codec()
                )
            ).xmap(
                /* to = */ { list -> Bank(*list.map { kotlin.Pair(it.first, it.second) }.toTypedArray()) },
                /* from = */ { bank -> bank.offers.map { Pair(it.key, it.value) } }
            )

        @JvmField
        val STREAM_CODEC: StreamCodec<RegistryFriendlyByteBuf, Holder<Bank>> =
            ByteBufCodecs.holderRegistry(CobbleDollarsRegistries.BANK)

        @JvmField
        val DIRECT_STREAM_CODEC: StreamCodec<RegistryFriendlyByteBuf, Bank> =
            StreamCodec.composite(
                ByteBufCodecs.map(
                    ::Object2ObjectOpenHashMap,
                    Offer.STREAM_CODEC,
                    DataComponentType.STREAM_CODEC.apply(ByteBufCodecs.list())
                ),
                Bank::offers,
                ::Bank
            )
    }
}
