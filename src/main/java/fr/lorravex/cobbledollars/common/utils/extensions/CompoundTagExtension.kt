package fr.lorravex.cobbledollars.common.utils.extensions

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef

import java.math.BigInteger

import net.minecraft.core.RegistryAccess
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.NbtOps
import net.minecraft.nbt.NumericTag
import net.minecraft.nbt.StringTag
import net.minecraft.nbt.Tag

private const val SHOP_KEY = "Shop"
private const val BANK_KEY = "Bank"
private const val OLD_SHOP_KEY = "CobbleMerchantShop"

/**
 * Reads a number saved either as decimal text or as a numeric tag, as older saves wrote prices
 * and balances; a missing or unreadable key reads as zero.
 */
fun CompoundTag.getBigInt(key: String): BigInteger {
    return when (val tag = get(key)) {
        is NumericTag -> BigInteger.valueOf(tag.asLong)
        is StringTag -> tag.asString.toBigIntegerOrNull() ?: BigInteger.ZERO
        else -> BigInteger.ZERO
    }
}

/**
 * A ref that cannot be encoded is logged and left out, so the key is then missing.
 */
fun CompoundTag.putShop(shopRef: ShopRef, registryAccess: RegistryAccess) {
    ShopRef.CODEC.encodeStart(registryAccess.createSerializationContext(NbtOps.INSTANCE), shopRef)
        .resultOrPartial { CobbleDollars.LOGGER.error("Unable to save CobbleDollars shop: $it") }
        .ifPresent { put(SHOP_KEY, it) }
}

fun CompoundTag.putBank(bankRef: BankRef, registryAccess: RegistryAccess) {
    BankRef.CODEC.encodeStart(registryAccess.createSerializationContext(NbtOps.INSTANCE), bankRef)
        .resultOrPartial { CobbleDollars.LOGGER.error("Unable to save CobbleDollars bank: $it") }
        .ifPresent { put(BANK_KEY, it) }
}

/**
 * A missing or unreadable shop gives an empty inline one.
 */
fun CompoundTag.getShop(registryAccess: RegistryAccess): ShopRef {
    val tag = get(SHOP_KEY) ?: return ShopRef.Inline(Shop())
    return ShopRef.CODEC.parse(registryAccess.createSerializationContext(NbtOps.INSTANCE), tag)
        .resultOrPartial { CobbleDollars.LOGGER.error("Unable to read CobbleDollars shop: $it") }
        .orElse(ShopRef.Inline(Shop()))
}

/**
 * A missing or unreadable bank gives an empty inline one.
 */
fun CompoundTag.getBank(registryAccess: RegistryAccess): BankRef {
    val tag = get(BANK_KEY) ?: return BankRef.Inline(Bank())
    return BankRef.CODEC.parse(registryAccess.createSerializationContext(NbtOps.INSTANCE), tag)
        .resultOrPartial { CobbleDollars.LOGGER.error("Unable to read CobbleDollars bank: $it") }
        .orElse(BankRef.Inline(Bank()))
}

/**
 * The category list older merchants saved.
 */
fun CompoundTag.getOldShop(registryAccess: RegistryAccess): ShopRef {
    return ShopRef.Inline(Shop.read(registryAccess, getList(OLD_SHOP_KEY, Tag.TAG_COMPOUND.toInt())))
}
