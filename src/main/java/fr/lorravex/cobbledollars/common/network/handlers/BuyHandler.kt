/*
 * Handles a client's purchase on the server. The shop comes from the player's open ShopMenu or the
 * configured default shop, and the packet's offer must equal the one stored at its category and
 * offer indices. A request larger than getMaxAmountObtainable allows is cut down to that amount.
 * In both branches the charge comes first, and only a successful charge gives the stack, a pickup
 * sound and a menu sync.
 */
package fr.lorravex.cobbledollars.common.network.handlers

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler
import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.network.packets.c2s.BuyPacket
import fr.lorravex.cobbledollars.common.utils.extensions.getMaxAmountObtainable
import fr.lorravex.cobbledollars.common.utils.extensions.subCobbleDollars
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu
import java.math.BigInteger
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.world.item.ItemStack

object BuyHandler : ServerNetworkPacketHandler<BuyPacket> {
    override fun handle(packet: BuyPacket, server: MinecraftServer, player: ServerPlayer) {
        // An open shop with no categories counts as absent, so the default shop is used.
        val shop = (player.containerMenu as? ShopMenu)?.shop?.shop?.takeIf { it.categories.isNotEmpty() }
            ?: CobbleDollars.shopConfig.defaultShop.shop
        // Any mismatch, including an index out of range, drops the request with no reply.
        if (shop.get(packet.categoryIndex)?.offers?.getOrNull(packet.offerIndex) != packet.offer) return
        if (packet.itemStack.count <= player.getMaxAmountObtainable(packet.itemStack)) {
            // With a unit price of 50 and 3 items, the charge is 150.
            val price = packet.unitPrice * packet.itemStack.count.toBigInteger()
            if (player.subCobbleDollars(price)) {
                player.addItem(packet.itemStack)
                // For the pitch, the random difference lies in (-1, 1), which gives 0.3 to 1.7,
                // then doubled to 0.6 to 3.4.
                player.level().playSound(
                    null, player.x, player.y, player.z, SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.2f,
                    ((player.random.nextFloat() - player.random.nextFloat()) * 0.7f + 1.0f) * 2.0f
                )
                player.containerMenu.broadcastChanges()
            }
        } else {
            // For example, asking for 64 when only 20 can be taken buys 20 at 20 times the unit
            // price.
            val amountBought = player.getMaxAmountObtainable(packet.itemStack)
            val itemStackBought = packet.itemStack.copy().apply {
                count = amountBought
            }
            val price = packet.unitPrice * amountBought.toBigInteger()
            if (player.subCobbleDollars(price)) {
                player.addItem(itemStackBought)
                player.level().playSound(
                    null, player.x, player.y, player.z, SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.2f,
                    ((player.random.nextFloat() - player.random.nextFloat()) * 0.7f + 1.0f) * 2.0f
                )
                player.containerMenu.broadcastChanges()
            }
        }
    }
}

// The packet names the offer, checked against the server's shop, the ingredient and the amount;
// the stack and its unit price come from them. An ingredient index past the offer's items gives
// an empty stack.
private val BuyPacket.itemStack: ItemStack
    get() = offer.items.getOrNull(ingredientIndex)?.copyWithCount(amount) ?: ItemStack.EMPTY

private val BuyPacket.unitPrice: BigInteger
    get() = offer.price
