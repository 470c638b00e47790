/*
 * Carries a sell request over the network: a bank reference, a BigInteger sale value, a merchant
 * UUID and a merchant flag. encode writes these fields, and the companion decode reads them back
 * in exactly the same order to rebuild the packet.
 */
package fr.lorravex.cobbledollars.common.network.packets.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.utils.extensions.readBank
import fr.lorravex.cobbledollars.common.utils.extensions.readBigInt
import fr.lorravex.cobbledollars.common.utils.extensions.writeBank
import fr.lorravex.cobbledollars.common.utils.extensions.writeBigInt
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder
import java.math.BigInteger
import java.util.UUID
import net.minecraft.network.RegistryFriendlyByteBuf

class SellPacket(
    val bankRef: CobbleDollarsShopHolder.BankRef,
    val sellValue: BigInteger,
    val merchantUUID: UUID,
    val hasMerchant : Boolean
) :
    NetworkPacket<SellPacket> {
    override val id = ID

    /**
     * The write order here must match the read order in decode, or every field after a mismatch is
     * misread.
     */
    override fun encode(buffer: RegistryFriendlyByteBuf) {
        buffer.writeBank(bankRef)
        buffer.writeBigInt(sellValue)
        buffer.writeUUID(merchantUUID)
        buffer.writeBoolean(hasMerchant)
    }

    companion object {
        /**
         * The instance id points at this shared identifier, so encoded and registered packets use
         * the same key.
         */
        val ID = cobbleDollarsResource("sell")

        fun decode(buf: RegistryFriendlyByteBuf): SellPacket {
            return SellPacket(buf.readBank(), buf.readBigInt(), buf.readUUID(), buf.readBoolean())
        }
    }
}
