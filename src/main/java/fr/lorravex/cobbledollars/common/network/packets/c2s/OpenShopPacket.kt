/*
 * A client-to-server packet that carries only the UUID of the merchant whose shop should open. It
 * is identified as open_shop, and encode and decode write and read just that one UUID.
 */
package fr.lorravex.cobbledollars.common.network.packets.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource

import java.util.UUID

import net.minecraft.network.RegistryFriendlyByteBuf

class OpenShopPacket(
    val merchantUUID: UUID
) : NetworkPacket<OpenShopPacket> {
    companion object {
        val ID = cobbleDollarsResource("open_shop")

        /**
         * Reads the single UUID written by encode.
         */
        fun decode(buffer: RegistryFriendlyByteBuf): OpenShopPacket {
            val merchantUUID = buffer.readUUID()

            return OpenShopPacket(merchantUUID)
        }
    }

    override val id = ID

    override fun encode(buffer: RegistryFriendlyByteBuf) {
        buffer.writeUUID(merchantUUID)
    }
}
