/*
 * Thin wrappers that put the shop and bank ref stream codecs and the BigInteger serializer behind
 * buffer methods, so that packets read and write them with one call. Each read must mirror its
 * write on the other side.
 */
package fr.lorravex.cobbledollars.common.utils.extensions

import fr.lorravex.cobbledollars.common.network.serializers.BigIntegerEntityDataSerializer
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef

import java.math.BigInteger

import net.minecraft.network.RegistryFriendlyByteBuf

fun RegistryFriendlyByteBuf.writeShop(shopRef: ShopRef) {
    ShopRef.STREAM_CODEC.encode(this, shopRef)
}

/**
 * Reads what writeShop wrote; the caller must read in the same order the fields were written.
 */
fun RegistryFriendlyByteBuf.readShop(): ShopRef = ShopRef.STREAM_CODEC.decode(this)

fun RegistryFriendlyByteBuf.writeBank(bankRef: BankRef) {
    BankRef.STREAM_CODEC.encode(this, bankRef)
}

fun RegistryFriendlyByteBuf.readBank(): BankRef = BankRef.STREAM_CODEC.decode(this)

/**
 * Same decimal text as the balance's entity data.
 */
fun RegistryFriendlyByteBuf.writeBigInt(value: BigInteger) {
    BigIntegerEntityDataSerializer.write(this, value)
}

fun RegistryFriendlyByteBuf.readBigInt(): BigInteger = BigIntegerEntityDataSerializer.read(this)
