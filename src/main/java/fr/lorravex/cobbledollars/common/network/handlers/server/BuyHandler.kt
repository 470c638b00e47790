/*
 * Handles a purchase request on the server. It caps the amount, finds the merchant's shop or the
 * default shop, and checks the client's offer against it. A stocked merchant offer then loses
 * stock, and every trading player is told. Last, the player is charged and given the items.
 */
package fr.lorravex.cobbledollars.common.network.handlers.server

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.network.packets.c2s.BuyPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.UpdateStockPacket
import fr.lorravex.cobbledollars.common.utils.extensions.canBuy
import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.getMaxAmountObtainable
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.math.BigInteger

import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.world.item.ItemStack

object BuyHandler : ServerNetworkPacketHandler<BuyPacket> {
    override fun handle(packet: BuyPacket, server: MinecraftServer, player: ServerPlayer) {
        val level = server.getLevel(player.level().dimension())
        val cobbleMerchant = level?.getEntity(packet.merchantUUID) as? CobbleDollarsShopHolder
        var realAmount = packet.amount

        // ingredientIndex picks the item of the client's offer to buy. An index out of range ends
        // the request.
        val itemStack = packet.offer.items.getOrNull(packet.ingredientIndex) ?: return

        val obtainableLimit = player.getMaxAmountObtainable(itemStack)
        // The amount is clamped to 0..obtainableLimit, so a negative request becomes 0. For
        // example, a request of 100 with a limit of 64 becomes 64.
        realAmount = realAmount.coerceIn(0, obtainableLimit)

        // If hasMerchant is set but no such shop entity is found in the player's dimension, the
        // request is dropped. Without a merchant, the default shop is used.
        val merchant = if (packet.hasMerchant) cobbleMerchant ?: return else null
        val shop = if (merchant != null) {
            merchant.shopRef.shop.let { shop ->
                shop.takeIf { it.categories.isNotEmpty() } ?: CobbleDollars.shopConfig.defaultShop.shop
            }
        } else {
            CobbleDollars.shopConfig.defaultShop.shop
        }
        val category = shop.get(packet.categoryIndex)
        val offer = category?.offers?.getOrNull(packet.offerIndex) ?: return

        // The client's offer must equal the server's offer at those indices, or the request is
        // refused.
        if (offer != packet.offer) {
            return
        }

        if (merchant != null) {
            // Stock 0 means sold out. A negative stock is never capped or lowered.
            if (offer.stock == 0) {
                return
            }

            if (offer.stock > 0) {
                // For example, stock 5 and an amount of 8 gives 5, and the stock then becomes 0.
                realAmount = realAmount.coerceAtMost(offer.stock)
                // Whether the player can pay is checked before the stock is lowered, so an
                // unaffordable request costs no stock.
                if (!player.canBuy(offer.price.multiply(BigInteger.valueOf(realAmount.toLong())))) return
                merchant.editOfferStock(packet.categoryIndex, offer, offer.stock - realAmount)
                merchant.tradingPlayers.forEach {
                    val newPacket = UpdateStockPacket(
                        packet.categoryIndex,
                        packet.offerIndex,
                        packet.ingredientIndex,
                        offer.stock - realAmount,
                        packet.merchantUUID
                    )
                    CobbleDollarsNetwork.sendPacketToPlayer(it as ServerPlayer, newPacket)
                }
            }
        }

        val boughtStack = itemStack.copyWithCount(realAmount)
        // The price comes from packet.offer, which the check above has shown equals the server's
        // offer.
        val totalPrice = packet.offer.price.multiply(BigInteger.valueOf(realAmount.toLong()))

        if (realAmount > 0) {
            buy(player, boughtStack, totalPrice)
        }
    }

    private fun buy(player: ServerPlayer, items: ItemStack, price: BigInteger) {
        // This is checked again because the path without a merchant never calls canBuy. A player
        // with too few CobbleDollars gets nothing.
        if (player.cobbleDollars >= price) {
            player.cobbleDollars = player.cobbleDollars.subtract(price)
            player.addItem(items)
            player.level().playSound(
                null,
                player.x,
                player.y,
                player.z,
                SoundEvents.ITEM_PICKUP,
                SoundSource.PLAYERS,
                0.2f,
                ((player.random.nextFloat() - player.random.nextFloat()) * 0.7f + 1.0f) * 2.0f
            )
            player.containerMenu.broadcastChanges()
        }
    }
}
