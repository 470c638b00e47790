/*
 * Carries the player's balance from server to client as one int and, once handled, stores it in
 * CobbleDollarsClientData for client code to read.
 */
package fr.lorravex.cobbledollars.forge.util.network.packet

import fr.lorravex.cobbledollars.forge.util.capability.CobbleDollarsClientData
import net.minecraft.network.FriendlyByteBuf
import net.minecraftforge.network.NetworkEvent
import java.util.function.Supplier

class CobbleDollarsDataS2C(private var cobbleDollars: Int) {

    constructor(buf: FriendlyByteBuf) : this(buf.readInt())

    fun toBytes(buf: FriendlyByteBuf) {
        buf.writeInt(cobbleDollars)
    }

    fun handle(supplier: Supplier<NetworkEvent.Context>): Boolean {
        val context = supplier.get()
        context.enqueueWork {
            CobbleDollarsClientData.set(cobbleDollars)
        }
        return true
    }
}
