/*
 * Opens or refreshes a bank on the client. It carries the menu's container id, the bank itself,
 * whether a merchant holds the bank and that holder's UUID. BankMenu.hasMerchant takes its value
 * from the flag carried here.
 */
package fr.lorravex.cobbledollars.common.network.packets.s2c

import com.cobblemon.mod.common.api.net.NetworkPacket

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.utils.extensions.readBank
import fr.lorravex.cobbledollars.common.utils.extensions.writeBank
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.util.UUID

import net.minecraft.network.RegistryFriendlyByteBuf

class SyncBankPacket(
    val containerId: Int,
    val bankRef: CobbleDollarsShopHolder.BankRef,
    val hasMerchant: Boolean,
    val merchantUUID: UUID
) : NetworkPacket<SyncBankPacket> {
    override val id = ID

    override fun encode(buffer: RegistryFriendlyByteBuf) {
        buffer.writeVarInt(containerId)
        buffer.writeBank(bankRef)
        buffer.writeBoolean(hasMerchant)
        // The UUID is sent whether or not hasMerchant is true; a holder with no merchant, such as
        // DefaultCobbleDollarsShopHolder, still has a UUID, a random one.
        buffer.writeUUID(merchantUUID)
    }

    companion object {
        val ID = cobbleDollarsResource("sync_bank")

        fun decode(buf: RegistryFriendlyByteBuf): SyncBankPacket {
            // Arguments are read left to right, in the order encode writes them.
            return SyncBankPacket(buf.readVarInt(), buf.readBank(), buf.readBoolean(), buf.readUUID())
        }
    }
}
