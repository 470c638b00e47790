/*
 * Tells the server that the client has closed the shop of the holder with this UUID; the UUID is
 * the whole payload, written and read as two longs.
 */
package fr.lorravex.cobbledollars.common.network.packets.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource

import java.util.UUID

import net.minecraft.network.RegistryFriendlyByteBuf

class CloseShopPacket(val merchantUUID: UUID) : NetworkPacket<CloseShopPacket> {
    companion object {
        val ID = cobbleDollarsResource("close_shop")

        fun decode(buffer: RegistryFriendlyByteBuf): CloseShopPacket {
            val merchantUUID = buffer.readUUID()

            return CloseShopPacket(merchantUUID)
        }
    }

    override val id = ID

    override fun encode(buffer: RegistryFriendlyByteBuf) {
        buffer.writeUUID(merchantUUID)
    }
}
