/*
 * Tests the shop data model inside a running game, whose server supplies the registry access that
 * codecs and registry lookups need. Edits on Category and Shop are compared as flattened
 * summaries. Deleting and finding offers is checked with equal but separate stacks. ShopRef and
 * BankRef values of each kind go through both the NBT codec and the network stream codec and must
 * come back equal. An old merchant's saved NBT is read into inline refs.
 */
package fr.lorravex.cobbledollars

import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.registries.CobbleDollarsRegistries
import fr.lorravex.cobbledollars.common.api.shop.Category
import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.world.entity.DefaultCobbleDollarsShopHolder
import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffer
import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffers
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef
import com.mojang.serialization.Codec
import io.netty.buffer.Unpooled
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertSame
import net.minecraft.nbt.NbtOps
import net.minecraft.nbt.TagParser
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.codec.StreamCodec
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.crafting.Ingredient
import org.junit.jupiter.api.Test

class ShopModelTest : GameTest() {
    /**
     * A getter, so each use reads the registries of whatever server game holds at that moment.
     */
    private val access get() = game.server.registryAccess()
    private val test = ResourceLocation.fromNamespaceAndPath("cobbledollars", "test")
    private val nope = ResourceLocation.fromNamespaceAndPath("cobbledollars", "nope")
    /**
     * Each call wraps a fresh unpooled buffer with the registry access, so stream codecs that
     * write registry entries can encode and decode.
     */
    private fun buf() = RegistryFriendlyByteBuf(Unpooled.buffer(), access)
    /**
     * Flattens each offer to (its items, price as Int, stock) so whole categories compare with one
     * assertEquals; -1 is the stock an Offer gets when built without one, as the expectations
     * show.
     */
    private fun Category.summary() = offers.map { o -> Triple(o.items.map { it.item }, o.price.toInt(), o.stock) }

    @Test
    fun `editing one item of a multi-item offer splits it off, and out-of-range indexes change nothing`() {
        val category = Category("c", listOf(Offer(Ingredient.of(Items.DIAMOND, Items.EMERALD, Items.DIRT), 10.toBigInteger())))
        // Price 5 on item index 1 (EMERALD) of offer 0: emerald leaves as its own offer at 5,
        // appended after, while DIAMOND and DIRT keep 10.
        assertEquals(
            listOf(Triple(listOf(Items.DIAMOND, Items.DIRT), 10, -1), Triple(listOf(Items.EMERALD), 5, -1)),
            category.editOfferPrice(0, 5.toBigInteger(), 1).summary()
        )
        // Stock 3 on item index 2 (DIRT) splits DIRT off with stock 3; the rest keep stock -1.
        assertEquals(
            listOf(Triple(listOf(Items.DIAMOND, Items.EMERALD), 10, -1), Triple(listOf(Items.DIRT), 10, 3)),
            category.editOfferStock(0, 3, 2).summary()
        )
        // With no item index the whole offer takes the new stock and nothing splits.
        assertEquals(listOf(Triple(listOf(Items.DIAMOND, Items.EMERALD, Items.DIRT), 10, 3)), category.editOfferStock(0, 3).summary())
        // assertSame, not assertEquals: an index with nothing to point at must return the very
        // same object. Here offer index 1 does not exist.
        assertSame(category, category.editOfferPrice(1, 5.toBigInteger()))
        // Item index 3 is one past the offer's three items.
        assertSame(category, category.editOfferPrice(0, 5.toBigInteger(), 3))
        assertSame(category, category.editOfferStock(-1, 3))
        // del given 3, past the offer's last item, also returns the same category.
        assertSame(category, category.del(0, 3))
        val shop = Shop(category)
        // The 1 here has nothing to point at, since the shop holds one category with one offer.
        assertSame(shop, shop.editOfferPrice(1, 0, 5.toBigInteger()))
    }

    @Test
    fun `an equal stack, not only the same one, finds and deletes its offer`() {
        val shop = Shop(Category("c", listOf(Offer(ItemStack(Items.DIAMOND), 10.toBigInteger()))))
        // A new ItemStack equal to the offer's stack still finds it; the category stays, now
        // empty.
        assertEquals(Shop(Category("c", emptyList())), shop.delOfferFromCategory("c", ItemStack(Items.DIAMOND), 10.toBigInteger()))
        // The older CobbleMerchantOffers type must match on equality too: a freshly built offer
        // finds the stored one.
        val old = CobbleMerchantOffers().apply { addOfferToCategory("c", CobbleMerchantOffer(ItemStack(Items.DIAMOND), 10)) }
        assertNotNull(old.getOffer("c", CobbleMerchantOffer(ItemStack(Items.DIAMOND), 10)))
    }

    /**
     * A value passes only if both the NBT codec and the byte stream codec give back a value equal
     * to it.
     */
    private fun <R> assertRoundTrips(codec: Codec<R>, stream: StreamCodec<RegistryFriendlyByteBuf, R>, ref: R) {
        // Registry-aware ops let the codec write and read registry holders, which plain NbtOps
        // cannot.
        val ops = access.createSerializationContext(NbtOps.INSTANCE)
        // getOrThrow turns an encode or decode error into a test failure.
        assertEquals(ref, codec.parse(ops, codec.encodeStart(ops, ref).getOrThrow()).getOrThrow())
        assertEquals(ref, stream.decode(buf().apply { stream.encode(this, ref) }))
    }

    @Test
    fun `shop and bank refs of every kind come back from NBT and the stream, an unknown tag as empty inline`() {
        // Optional.get throws if no cobbledollars:test entry is registered, failing the test
        // before any round trip.
        val shop = access.registryOrThrow(CobbleDollarsRegistries.SHOP).getHolder(ResourceKey.create(CobbleDollarsRegistries.SHOP, test)).get()
        val bank = access.registryOrThrow(CobbleDollarsRegistries.BANK).getHolder(ResourceKey.create(CobbleDollarsRegistries.BANK, test)).get()
        // Missing carries only an id and must keep it through both codecs.
        for (ref in listOf(ShopRef.Registry(shop), ShopRef.Inline(shop.value()), ShopRef.Missing(nope))) {
            assertRoundTrips(ShopRef.CODEC, ShopRef.STREAM_CODEC, ref)
        }
        for (ref in listOf(BankRef.Registry(bank), BankRef.Inline(bank.value()), BankRef.Missing(nope))) {
            assertRoundTrips(BankRef.CODEC, BankRef.STREAM_CODEC, ref)
        }
        // An unknown first tag byte decodes to an empty inline Shop rather than throwing.
        assertEquals(ShopRef.Inline(Shop()), ShopRef.STREAM_CODEC.decode(buf().apply { writeByte(3) }))
        assertEquals(BankRef.Inline(Bank()), BankRef.STREAM_CODEC.decode(buf().apply { writeByte(3) }))
    }

    @Test
    fun `an old merchant's shop is read with unlimited stock where none was saved, dropping unreadable items`() {
        // Prices are given once as the string "12" and twice as numbers; only the emerald offer
        // has a Stock.
        val old = TagParser.parseTag(
            """{CobbleMerchantShop: [{Category: "a", Offers: [{Item: {id: "minecraft:diamond", count: 1}, Price: "12"},
            {Item: {id: "nope:x", count: 1}, Price: 3}, {Item: {id: "minecraft:emerald", count: 1}, Price: 5, Stock: 2}]}]}"""
        )
        val holder = DefaultCobbleDollarsShopHolder().apply { readShopAndBank(old, access) }
        // Diamond gets the default stock and price 12 from the string, the unreadable nope:x offer
        // is gone, and emerald keeps stock 2.
        assertEquals(ShopRef.Inline(Shop(Category("a", listOf(Offer(ItemStack(Items.DIAMOND), 12.toBigInteger()), Offer(ItemStack(Items.EMERALD), 5.toBigInteger(), 2))))), holder.shopRef)
        // No bank was saved, so the holder gets an empty inline bank.
        assertEquals(BankRef.Inline(Bank()), holder.bankRef)
    }
}
