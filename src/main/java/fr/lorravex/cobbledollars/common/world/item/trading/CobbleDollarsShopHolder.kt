/*
 * Keeps a merchant's shop and bank as references that either point at a registry entry, carry an
 * inline value, or remember an id whose registry entry could not be resolved. ShopRef and BankRef
 * each have a map codec, keyed by "type" plus "shop" or "bank", and a stream codec that writes a
 * tag byte followed by the payload. saveShopAndBank and readShopAndBank store both references
 * under one "CobbleDollars" compound, and they also accept an older "CobbleMerchantShop" key.
 * Every edit method reads the current shop through shopRef.shop, applies the change and stores the
 * result as an Inline reference, so after any edit the holder no longer follows a registry entry.
 */
package fr.lorravex.cobbledollars.common.world.item.trading

import com.mojang.datafixers.util.Pair
import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult
import com.mojang.serialization.DynamicOps

import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Category
import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.utils.extensions.getBank
import fr.lorravex.cobbledollars.common.utils.extensions.getOldShop
import fr.lorravex.cobbledollars.common.utils.extensions.getShop
import fr.lorravex.cobbledollars.common.utils.extensions.putBank
import fr.lorravex.cobbledollars.common.utils.extensions.putShop

import java.math.BigInteger
import java.util.UUID

import kotlin.jvm.JvmField

import net.minecraft.core.Holder
import net.minecraft.core.RegistryAccess
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.codec.StreamCodec
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

@Suppress("UNUSED")
interface CobbleDollarsShopHolder {

    /**
     * Reassigned by readShopAndBank and by every shop edit method in this interface, always to an
     * Inline value after an edit.
     */
    var shopRef: ShopRef
    var bankRef: BankRef
    var merchantUUID: UUID
    var tradingPlayers: MutableSet<Player>

    /**
     * Three cases: a resolved registry holder, a shop carried by value, or the id of a registry
     * shop that failed to resolve.
     */
    sealed interface ShopRef {
        data class Registry(val value: Holder<Shop>) : ShopRef

        data class Inline(val value: Shop) : ShopRef

        // Keeps the unresolved id so that saving writes it back unchanged instead of losing it.
        data class Missing(val value: ResourceLocation) : ShopRef

        // Registry resolves the holder on each access. Missing yields a fresh empty Shop, so any
        // edit applied to a Missing ref starts from an empty shop and drops the id.
        val shop: Shop
            get() {
                return when (this) {
                    is Registry -> value.value()
                    is Inline -> value
                    is Missing -> Shop()
                }
            }

        companion object {
            @JvmField
            val CODEC: Codec<ShopRef> = object : Codec<ShopRef> {

                override fun <T> encode(input: ShopRef, ops: DynamicOps<T>, prefix: T): DataResult<T> {
                    // Entries collect in the builder. An encoding failure in any branch returns
                    // its error early, and build is never reached.
                    val builder = ops.mapBuilder()

                    when (input) {
                        is Registry -> {
                            builder.add("type", ops.createString("registry"))
                            // Shop.CODEC is applied to the Holder<Shop>, so this branch writes the
                            // registry form of the holder rather than the shop's contents.
                            Shop.CODEC.encodeStart(ops, input.value).let { result ->
                                val shopId = result.result().orElse(null) ?: return DataResult.error(result.error().get().messageSupplier())
                                builder.add("shop", shopId)
                            }
                        }

                        is Inline -> {
                            builder.add("type", ops.createString("inline"))
                            Shop.DIRECT_CODEC.encodeStart(ops, input.value).let { result ->
                                val shop = result.result().orElse(null) ?: return DataResult.error(result.error().get().messageSupplier())
                                builder.add("shop", shop)
                            }
                        }

                        // A missing entry keeps its id and is written as a registry reference
                        is Missing -> {
                            // Because Missing is written with the "registry" type, the next decode
                            // tries the registry again and falls back to Missing only if the id
                            // still does not resolve.
                            builder.add("type", ops.createString("registry"))
                            ResourceLocation.CODEC.encodeStart(ops, input.value).let { shopIdResult ->
                                val shopId = shopIdResult.result().orElse(null) ?: return DataResult.error(shopIdResult.error().get().messageSupplier())
                                builder.add("shop", shopId)
                            }
                        }
                    }

                    // The built map is merged into the caller's prefix.
                    return builder.build(prefix)
                }

                override fun <T> decode(ops: DynamicOps<T>, input: T): DataResult<Pair<ShopRef, T>> {
                    // Decoding reads type first and only then the payload key. A non-map input, an
                    // absent "type" or a non-string "type" each return their own error.
                    val map = ops.getMap(input).result().orElse(null) ?: return DataResult.error { "Expected Map but got: $input" }
                    val typeNode = map["type"] ?: return DataResult.error { "Missing key \"type\" in map: $map" }
                    val type = ops.getStringValue(typeNode).result().orElse(null) ?: return DataResult.error { "Expected String but got: $typeNode" }

                    val ref = when (type) {
                        "registry" -> {
                            val shopIdNode = map["shop"] ?: return DataResult.error { "Missing key \"shop\" in map: $map" }
                            // The holder lookup is tried first and its error is discarded when it
                            // fails.
                            val shop = Shop.CODEC.parse(ops, shopIdNode).result().orElse(null)

                            if (shop != null) {
                                ShopRef.Registry(shop)
                            } else {
                                // The fallback reparses the same node as a plain id. The error
                                // returned is the id parse error, so a well-formed id that is
                                // merely unregistered never fails here and becomes Missing.
                                val shopIdResult = ResourceLocation.CODEC.parse(ops, shopIdNode)
                                shopIdResult.result().orElse(null)?.let { ShopRef.Missing(it) }
                                    ?: return DataResult.error(shopIdResult.error().get().messageSupplier())
                            }
                        }

                        "inline" -> {
                            val shopNode = map["shop"] ?: return DataResult.error { "Missing key \"shop\" in map: $map" }
                            val shopResult = Shop.DIRECT_CODEC.parse(ops, shopNode)
                            shopResult.result().map { ShopRef.Inline(it) }.orElse(null)
                                ?: return DataResult.error(shopResult.error().get().messageSupplier())
                        }

                        else -> return DataResult.error { "ShopRef type unrecognized: $type" }
                    }

                    // The whole input is returned as the second element of the pair.
                    return DataResult.success(Pair(ref, input))
                }
            }

            @JvmField
            val STREAM_CODEC: StreamCodec<RegistryFriendlyByteBuf, ShopRef> = object : StreamCodec<RegistryFriendlyByteBuf, ShopRef> {
                override fun decode(buf: RegistryFriendlyByteBuf): ShopRef {
                    // The tag must be read before the payload, matching the order encode writes
                    // them.
                    return when (buf.readByte().toInt()) {
                        0 -> ShopRef.Registry(Shop.STREAM_CODEC.decode(buf))
                        1 -> ShopRef.Inline(Shop.DIRECT_STREAM_CODEC.decode(buf))
                        2 -> ShopRef.Missing(ResourceLocation.STREAM_CODEC.decode(buf))
                        // Unknown tag falls back to an empty inline shop
                        else -> ShopRef.Inline(Shop())
                    }
                }

                override fun encode(buf: RegistryFriendlyByteBuf, shopRef: ShopRef) {
                    when (shopRef) {
                        is Registry -> {
                            // The tag values written here must stay in step with the branches in
                            // decode above. A changed number would decode as the wrong case or
                            // fall back to an empty shop.
                            buf.writeByte(0)
                            Shop.STREAM_CODEC.encode(buf, shopRef.value)
                        }

                        is Inline -> {
                            buf.writeByte(1)
                            Shop.DIRECT_STREAM_CODEC.encode(buf, shopRef.value)
                        }

                        is Missing -> {
                            buf.writeByte(2)
                            ResourceLocation.STREAM_CODEC.encode(buf, shopRef.value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors ShopRef for banks, using the "bank" map key and the same three cases and tag
     * numbers.
     */
    sealed interface BankRef {
        data class Registry(val value: Holder<Bank>) : BankRef

        data class Inline(val value: Bank) : BankRef

        data class Missing(val value: ResourceLocation) : BankRef

        /**
         * Missing and Registry resolve as in ShopRef.shop: the holder is read on each access, and
         * Missing gives a new empty Bank.
         */
        val bank: Bank
            get() {
                return when (this) {
                    is Registry -> value.value()
                    is Inline -> value
                    is Missing -> Bank()
                }
            }

        companion object {
            @JvmField
            val CODEC: Codec<BankRef> = object : Codec<BankRef> {

                override fun <T> encode(input: BankRef, ops: DynamicOps<T>, prefix: T): DataResult<T> {
                    val builder = ops.mapBuilder()

                    when (input) {
                        is Registry -> {
                            builder.add("type", ops.createString("registry"))
                            Bank.CODEC.encodeStart(ops, input.value).let { result ->
                                val bankId = result.result().orElse(null) ?: return DataResult.error(result.error().get().messageSupplier())
                                builder.add("bank", bankId)
                            }
                        }

                        is Inline -> {
                            builder.add("type", ops.createString("inline"))
                            Bank.DIRECT_CODEC.encodeStart(ops, input.value).let { result ->
                                val bank = result.result().orElse(null) ?: return DataResult.error(result.error().get().messageSupplier())
                                builder.add("bank", bank)
                            }
                        }

                        // A missing entry keeps its id and is written as a registry reference
                        is Missing -> {
                            // As with shops, Missing is written as "registry" so that a later load
                            // retries the registry lookup.
                            builder.add("type", ops.createString("registry"))
                            ResourceLocation.CODEC.encodeStart(ops, input.value).let { bankIdResult ->
                                val bankId = bankIdResult.result().orElse(null) ?: return DataResult.error(bankIdResult.error().get().messageSupplier())
                                builder.add("bank", bankId)
                            }
                        }
                    }

                    return builder.build(prefix)
                }

                override fun <T> decode(ops: DynamicOps<T>, input: T): DataResult<Pair<BankRef, T>> {
                    val map = ops.getMap(input).result().orElse(null) ?: return DataResult.error { "Expected Map but got: $input" }
                    val typeNode = map["type"] ?: return DataResult.error { "Missing key \"type\" in map: $map" }
                    val type = ops.getStringValue(typeNode).result().orElse(null) ?: return DataResult.error { "Expected String but got: $typeNode" }

                    val ref = when (type) {
                        "registry" -> {
                            val bankIdNode = map["bank"] ?: return DataResult.error { "Missing key \"bank\" in map: $map" }
                            // Registry lookup first, then a plain id parse. A well-formed but
                            // unregistered id becomes Missing rather than an error.
                            val bank = Bank.CODEC.parse(ops, bankIdNode).result().orElse(null)

                            if (bank != null) {
                                BankRef.Registry(bank)
                            } else {
                                val bankIdResult = ResourceLocation.CODEC.parse(ops, bankIdNode)
                                bankIdResult.result().orElse(null)?.let { BankRef.Missing(it) }
                                    ?: return DataResult.error(bankIdResult.error().get().messageSupplier())
                            }
                        }

                        "inline" -> {
                            val bankNode = map["bank"] ?: return DataResult.error { "Missing key \"bank\" in map: $map" }
                            val bankResult = Bank.DIRECT_CODEC.parse(ops, bankNode)
                            bankResult.result().map { BankRef.Inline(it) }.orElse(null)
                                ?: return DataResult.error(bankResult.error().get().messageSupplier())
                        }

                        else -> return DataResult.error { "BankRef type unrecognized: $type" }
                    }

                    return DataResult.success(Pair(ref, input))
                }
            }

            @JvmField
            val STREAM_CODEC: StreamCodec<RegistryFriendlyByteBuf, BankRef> = object : StreamCodec<RegistryFriendlyByteBuf, BankRef> {
                override fun decode(buf: RegistryFriendlyByteBuf): BankRef {
                    return when (buf.readByte().toInt()) {
                        0 -> BankRef.Registry(Bank.STREAM_CODEC.decode(buf))
                        1 -> BankRef.Inline(Bank.DIRECT_STREAM_CODEC.decode(buf))
                        2 -> BankRef.Missing(ResourceLocation.STREAM_CODEC.decode(buf))
                        // Unknown tag falls back to an empty inline bank
                        else -> BankRef.Inline(Bank())
                    }
                }

                override fun encode(buf: RegistryFriendlyByteBuf, bankRef: BankRef) {
                    when (bankRef) {
                        is Registry -> {
                            buf.writeByte(0)
                            Bank.STREAM_CODEC.encode(buf, bankRef.value)
                        }

                        is Inline -> {
                            buf.writeByte(1)
                            Bank.DIRECT_STREAM_CODEC.encode(buf, bankRef.value)
                        }

                        is Missing -> {
                            buf.writeByte(2)
                            ResourceLocation.STREAM_CODEC.encode(buf, bankRef.value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Both references go into a fresh nested compound that replaces any existing "CobbleDollars"
     * entry. The registry access is passed to putShop and putBank.
     */
    fun saveShopAndBank(compound: CompoundTag, registryAccess: RegistryAccess) {
        val cobbleDollarsTag = CompoundTag()
        cobbleDollarsTag.putShop(shopRef, registryAccess)
        cobbleDollarsTag.putBank(bankRef, registryAccess)
        compound.put("CobbleDollars", cobbleDollarsTag)
    }

    /**
     * The legacy key takes precedence. When "CobbleMerchantShop" is present, the shop is read from
     * it, the bank is reset to an empty inline bank, and any "CobbleDollars" entry is ignored. If
     * neither key exists, both references are left unchanged.
     */
    fun readShopAndBank(compound: CompoundTag, registryAccess: RegistryAccess) {
        if (compound.contains("CobbleMerchantShop")) {
            shopRef = compound.getOldShop(registryAccess)
            bankRef = BankRef.Inline(Bank())
            return
        }

        if (compound.contains("CobbleDollars")) {
            // The cast throws a ClassCastException if the entry under "CobbleDollars" is not a
            // compound.
            val cobbleDollarsTag = compound["CobbleDollars"] as CompoundTag
            shopRef = cobbleDollarsTag.getShop(registryAccess)
            bankRef = cobbleDollarsTag.getBank(registryAccess)
        }
    }

    /**
     * Like every edit method here, this resolves the current shop (a Missing ref yields an empty
     * Shop), applies the change and replaces shopRef with an Inline copy of the result.
     */
    fun addCategory(category: Category) {
        shopRef = ShopRef.Inline(shopRef.shop.addCategory(category))
    }

    fun addCategory(categoryName: String) {
        shopRef = ShopRef.Inline(shopRef.shop.addCategory(categoryName))
    }

    /**
     * Deletes by name. The overload below deletes by position in the shop's category list.
     */
    fun delCategory(categoryName: String) {
        shopRef = ShopRef.Inline(shopRef.shop.delCategory(categoryName))
    }

    fun delCategory(categoryIndex: Int) {
        shopRef = ShopRef.Inline(shopRef.shop.delCategory(categoryIndex))
    }

    /**
     * Selects the target category by Category value. The overload below selects it by name.
     */
    fun addOfferToCategory(category: Category, offer: Offer) {
        shopRef = ShopRef.Inline(shopRef.shop.addOfferToCategory(category, offer))
    }

    fun addOfferToCategory(categoryName: String, offer: Offer) {
        // A missing category is created instead of failing. For example, adding an offer to an
        // absent "Tools" category produces Category("Tools", listOf(offer)) appended through
        // addCategory.
        shopRef = if (shopRef.shop.hasCategory(categoryName)) {
            ShopRef.Inline(shopRef.shop.addOfferToCategory(categoryName, offer))
        } else {
            ShopRef.Inline(shopRef.shop.addCategory(Category(categoryName, listOf(offer))))
        }
    }

    /**
     * ingredientIndex defaults to -1 and is passed through unchanged, so Shop.delOfferFromCategory
     * decides what -1 selects.
     */
    fun delOfferFromCategory(category: Category, offerIndex: Int, ingredientIndex: Int = -1) {
        shopRef = ShopRef.Inline(shopRef.shop.delOfferFromCategory(category, offerIndex, ingredientIndex))
    }

    /**
     * Selects the offer by stack and optional price. A null price is passed through to the shop as
     * is.
     */
    fun delOfferFromCategory(categoryName: String, stack: ItemStack, price: BigInteger? = null) {
        shopRef = ShopRef.Inline(shopRef.shop.delOfferFromCategory(categoryName, stack, price))
    }

    /**
     * The category is addressed by its index, and the new name replaces the old one through
     * Shop.renameCategory.
     */
    fun renameCategory(categoryIndex: Int, newName: String) {
        shopRef = ShopRef.Inline(shopRef.shop.renameCategory(categoryIndex, newName))
    }

    /**
     * newPrice and the default ingredientIndex of -1 are forwarded unchanged to
     * Shop.editOfferPrice.
     */
    fun editOfferPrice(category: Category, offerIndex: Int, newPrice: BigInteger, ingredientIndex: Int = -1) {
        shopRef = ShopRef.Inline(shopRef.shop.editOfferPrice(category, offerIndex, newPrice, ingredientIndex))
    }

    /**
     * Category by index and offer by value. The two overloads below take the offer by index, or
     * the category by value.
     */
    fun editOfferStock(categoryIndex: Int, offer: Offer, newStock: Int, ingredientIndex: Int = -1) {
        shopRef = ShopRef.Inline(shopRef.shop.editOfferStock(categoryIndex, offer, newStock, ingredientIndex))
    }

    /**
     * All three editOfferStock overloads rebuild shopRef the same way and differ only in how they
     * address the category and the offer.
     */
    fun editOfferStock(categoryIndex: Int, offerIndex: Int, newStock: Int, ingredientIndex: Int = -1) {
        shopRef = ShopRef.Inline(shopRef.shop.editOfferStock(categoryIndex, offerIndex, newStock, ingredientIndex))
    }

    /**
     * The default ingredientIndex of -1 is forwarded as in the other overloads.
     */
    fun editOfferStock(category: Category, offerIndex: Int, newStock: Int, ingredientIndex: Int = -1) {
        shopRef = ShopRef.Inline(shopRef.shop.editOfferStock(category, offerIndex, newStock, ingredientIndex))
    }
}
