/*
 * Handles a client's request to buy an amount of an item at a price. The client sends price, item
 * and amount. On the server, apply sells only if the request matches an offer, the player can pay
 * and the inventory has room; otherwise it does nothing.
 */
package fr.lorravex.cobbledollars.common.network.packet

import dev.architectury.networking.NetworkManager

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.client.ICobbleDollarsData
import fr.lorravex.cobbledollars.common.world.entity.npc.ICobbleMerchant
import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffer
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu

import java.util.function.Supplier

import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class ServerBoundBuyItemsPacket {
    private var price = 0

    private var item = ItemStack.f_41583_

    private var amount = 0

    constructor(price: Int, item: ItemStack, amount: Int) {
        this.price = price
        this.item = item
        this.amount = amount
    }

    constructor(buf: FriendlyByteBuf) {
        this.price = buf.readInt()
        this.item = buf.m_130267_()
        this.amount = buf.readInt()
    }

    fun encode(buf: FriendlyByteBuf) {
        buf.writeInt(price)
        buf.m_130055_(item)
        buf.writeInt(amount)
    }

    fun apply(contextSupplier: Supplier<NetworkManager.PacketContext>) {
        val context = contextSupplier.get()

        context.queue {
            val player = context.player
            // Only an offer of the open merchant, else of the configured shop, sells, at its price
            val offers = ((player.containerMenu as? ShopMenu)?.cobbleMerchant as? ICobbleMerchant)?.getCobbleMerchantOffers()
                ?: CobbleDollars.config.defaultCobbleMerchantOffers

            // Funds are compared as a Long, so amount × price cannot wrap around in this check. An
            // offer equal to CobbleMerchantOffer(item, price) must exist in some list of
            // offers.values, so the client cannot set its own price.
            if (amount > 0 && offers.values.any { CobbleMerchantOffer(item, price) in it }
                && (player as ICobbleDollarsData).getCobbleDollars() >= amount.toLong() * price
            ) {
                // Splits amount into full stacks of item.m_41741_() plus a remainder. With a limit
                // of 64, 150 becomes 2 full stacks and 22, and 128 becomes 1 full stack and 64.
                var fullStacks = 0
                var remainingAmount = amount
                while (remainingAmount > item.m_41741_()) {
                    remainingAmount -= item.m_41741_()
                    fullStacks++
                }

                // The purchase is all or nothing: every needed stack must fit in an empty slot
                // before anything is given, and dollars are taken only after the items are added.
                if (getFreeSlotsCount(player) >= fullStacks + if (remainingAmount > 0) 1 else 0) {
                    for (i in 1..fullStacks) {
                        val fullStackItemStack = item.m_41777_()
                        fullStackItemStack.m_41764_(fullStackItemStack.m_41741_())

                        player.m_36356_(fullStackItemStack)
                    }

                    if (remainingAmount > 0) {
                        val remainingItemStack = item.m_41777_()
                        remainingItemStack.m_41764_(remainingAmount)

                        player.m_36356_(remainingItemStack)
                    }

                    (player as ICobbleDollarsData).spendCobbleDollars(amount * price)
                }
            }
        }
    }

    /**
     * Counts the entries of m_150109_().f_35974_ for which m_41619_ is true.
     */
    private fun getFreeSlotsCount(player: Player): Int {
        var freeSlotsCount = 0
        for (i in 0 until player.m_150109_().f_35974_.size) {
            if (player.m_150109_().f_35974_[i].m_41619_()) freeSlotsCount++
        }
        return freeSlotsCount
    }
}
