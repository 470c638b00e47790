package fr.lorravex.cobbledollars.forge.util.network.packet

import fr.lorravex.cobbledollars.forge.util.capability.CobbleDollarsDataProvider
import fr.lorravex.cobbledollars.forge.util.network.ModMessages
import fr.lorravex.cobbledollars.forge.world.inventory.BankMenu
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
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
                if (player.m_242612_()) {
                    (player.f_36096_ as BankMenu).bankSlots.m_6211_()
                }
                cobbleDollarsData.addCobbleDollars(amount * 100)
                ModMessages.sendToClient(CobbleDollarsDataS2C(cobbleDollarsData.getCobbleDollars()), player)
            }
        }
        return true
    }
}
