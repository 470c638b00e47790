/*
 * A client-to-server packet that carries only the UUID of the merchant whose bank should open.
 * encode writes that UUID and decode reads it back, so the two must stay in step.
 */
package fr.lorravex.cobbledollars.common.network.packets.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource

import java.util.UUID

import net.minecraft.network.RegistryFriendlyByteBuf

class OpenBankPacket(val merchantUUID: UUID) : NetworkPacket<OpenBankPacket> {
    companion object {
        val ID = cobbleDollarsResource("open_bank")

        /**
         * Reads the single UUID written by encode.
         */
        fun decode(buffer: RegistryFriendlyByteBuf): OpenBankPacket {
            val merchantUUID = buffer.readUUID()

            return OpenBankPacket(merchantUUID)
        }
    }

    override val id = ID

    override fun encode(buffer: RegistryFriendlyByteBuf) {
        buffer.writeUUID(merchantUUID)
    }
}
