/*
 * Carries a client's request to buy emeralds with CobbleDollars. On the server it checks the
 * request, gives the emeralds, deducts the price and sends the new balance back to that client.
 */
package fr.lorravex.cobbledollars.forge.util.network.packet

import fr.lorravex.cobbledollars.forge.util.capability.CobbleDollarsDataProvider
import fr.lorravex.cobbledollars.forge.util.network.ModMessages
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraftforge.network.NetworkEvent
import java.util.function.Supplier

class BuyEmeraldsC2S(
    private var price: Int,
    private var amount: Int,
) {
    /**
     * Reads the two ints in the same order that toBytes writes them: price, then amount.
     */
    constructor(buf: FriendlyByteBuf) : this(buf.readInt(), buf.readInt())

    fun toBytes(buf: FriendlyByteBuf) {
        buf.writeInt(price)
        buf.writeInt(amount)
    }

    fun handle(supplier: Supplier<NetworkEvent.Context>): Boolean {
        val context = supplier.get()
        context.enqueueWork {
            val player: ServerPlayer? = context.sender
            // The product is computed as a Long, so a huge amount cannot wrap around to match
            // price; for amount 5, only price 500 passes. The last test allows at most 64 emeralds
            // for each f_35974_ entry meeting m_41619_, so three such entries allow up to 192.
            player?.getCapability(CobbleDollarsDataProvider.COBBLE_DOLLARS)?.ifPresent { cobbleDollarsData ->
                // Emeralds cost 100 each, as the bank screen shows; any other price or count is refused.
                if (amount > 0 && price.toLong() == amount * 100L
                    && cobbleDollarsData.getCobbleDollars() >= price
                    && player.m_150109_().f_35974_.count { it.m_41619_() } * 64 >= amount) {
                    player.m_36356_(ItemStack(Items.f_42616_, amount))
                    cobbleDollarsData.subCobbleDollars(price)
                    ModMessages.sendToClient(CobbleDollarsDataS2C(cobbleDollarsData.getCobbleDollars()), player)
                }
            }
        }
        return true
    }
}
