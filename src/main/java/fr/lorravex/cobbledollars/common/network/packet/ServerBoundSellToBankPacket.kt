/*
 * Handles a client's request to sell items from the bank menu. encode writes the item-to-count map
 * and then a price, and the buffer constructor reads them back in that same order. On the server,
 * apply queues work that removes each requested item type from the bank container. It then credits
 * the player with each removed count times that item's configured bank price.
 */
package fr.lorravex.cobbledollars.common.network.packet

import dev.architectury.networking.NetworkManager

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.client.ICobbleDollarsData
import fr.lorravex.cobbledollars.common.world.inventory.BankMenu

import java.util.function.Supplier

import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.item.Item

class ServerBoundSellToBankPacket {
    private var itemsToSell: Map<Item, Int>
    private var sellPrice: Int

    constructor(itemsToSell: Map<Item, Int>, sellPrice: Int) {
        this.itemsToSell = itemsToSell
        this.sellPrice = sellPrice
    }

    constructor(buf: FriendlyByteBuf) {
        // The read order must match encode: the map first, then the int. Each key is read as a
        // full item stack, and only its item is kept.
        this.itemsToSell = buf.readMap({ it.readItem().item }, { it.readInt() })
        this.sellPrice = buf.readInt()
    }

    fun encode(buf: FriendlyByteBuf) {
        buf.writeMap(itemsToSell, { b, item -> b.writeItem(item.defaultInstance) }, { b, value -> b.writeInt(value) })
        buf.writeInt(sellPrice)
    }

    fun apply(contextSupplier: Supplier<NetworkManager.PacketContext>) {
        val context = contextSupplier.get()
        // The queued block runs later on the game thread, and the menu and inventory are read only
        // inside it.
        context.queue {
            val player = context.player
            // The configured bank prices what is taken from the bank slots, whatever price was sent
            var earned = 0
            // If no BankMenu is open, nothing is removed and earned stays 0, which is still passed
            // to earnCobbleDollars.
            if (player.hasContainerOpen() && player.containerMenu is BankMenu) {
                val bankContainer = (player.containerMenu as BankMenu).bankContainer
                val prices = CobbleDollars.getItemMapFromResourceLocationMap(CobbleDollars.config.bankItems)
                // Pay comes from the count actually removed, not from the amount requested. For
                // example, if 5 are asked for, 3 are removed and the price is 10, then earned
                // rises by 30. An item missing from bankItems is priced 0.
                itemsToSell.forEach { (item, amount) -> earned += bankContainer.removeItemType(item, amount).count * (prices[item] ?: 0) }
            }

            (player as ICobbleDollarsData).earnCobbleDollars(earned)
        }
    }
}
