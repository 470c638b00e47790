/*
 * Handles a client's request to sell emeralds. The server takes the count from m_18947_ on the
 * open bank menu's slots, credits 100 CobbleDollars per emerald and sends the updated balance back
 * to the client.
 */
package fr.lorravex.cobbledollars.forge.util.network.packet

import fr.lorravex.cobbledollars.forge.util.capability.CobbleDollarsDataProvider
import fr.lorravex.cobbledollars.forge.util.network.ModMessages
import fr.lorravex.cobbledollars.forge.world.inventory.BankMenu
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.Items
import net.minecraftforge.network.NetworkEvent
import java.util.function.Supplier

class SellEmeraldsC2S(private var amount: Int) {

    constructor(buf: FriendlyByteBuf) : this(buf.readInt())

    fun toBytes(buf: FriendlyByteBuf) {
        buf.writeInt(amount)
    }

    fun handle(supplier: Supplier<NetworkEvent.Context>): Boolean {
        val context = supplier.get()
        context.enqueueWork {
            val player: ServerPlayer? = context.sender
            player?.getCapability(CobbleDollarsDataProvider.COBBLE_DOLLARS)?.ifPresent { cobbleDollarsData ->
                // Credits the emeralds that the open bank holds, not the client's count; none without it.
                val bankSlots = (player.f_36096_ as? BankMenu)?.bankSlots
                // The amount sent by the client is discarded here. When the open menu is not a
                // BankMenu, amount becomes 0 and nothing is credited, but the balance is still
                // sent.
                amount = bankSlots?.m_18947_(Items.f_42616_) ?: 0
                if (player.m_242612_()) {
                    bankSlots?.m_6211_()
                }
                // For example, a count of 7 credits 700.
                cobbleDollarsData.addCobbleDollars(amount * 100)
                ModMessages.sendToClient(CobbleDollarsDataS2C(cobbleDollarsData.getCobbleDollars()), player)
            }
        }
        return true
    }
}
