/*
 * Handles a client's request to sell what sits in the bank menu and credits the result to the
 * player's CobbleDollars balance. It acts only while the player's open menu is a BankMenu. When
 * the packet names a merchant, that merchant must exist in the player's dimension, and the value
 * the server computes from its bank must match the client's sellValue. Without a merchant, the
 * bank of the menu's own merchant is used instead.
 */
package fr.lorravex.cobbledollars.common.network.handlers.server

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.network.packets.c2s.SellPacket
import fr.lorravex.cobbledollars.common.utils.extensions.calculateBankValue
import fr.lorravex.cobbledollars.common.utils.extensions.clearAndCalculateBankValue
import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import fr.lorravex.cobbledollars.common.world.inventory.BankMenu
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer

object SellHandler : ServerNetworkPacketHandler<SellPacket> {
    override fun handle(packet: SellPacket, server: MinecraftServer, player: ServerPlayer) {
        // Returns with no effect unless the open container is a BankMenu.
        val bankMenu = player.containerMenu as? BankMenu ?: return
        val level = server.getLevel(player.level().dimension())
        // The lookup covers only the player's current dimension. A missing entity, or one that is
        // not a CobbleDollarsShopHolder, gives null.
        val merchant = level?.getEntity(packet.merchantUUID) as? CobbleDollarsShopHolder

        val bankRef = if (packet.hasMerchant) {
            if (merchant == null) return

            // Merchants without offers fall back to the configured bank
            val merchantBankRef = merchant.bankRef.let {
                if (it.bank.offers.isEmpty()) CobbleDollars.bankConfig.bank else it
            }
            val bankValue = bankMenu.bankContainer.calculateBankValue(merchantBankRef.bank)

            // Example: the client sends 120 but the server computes 100, so the sale stops here
            // and this handler neither clears nor credits anything.
            if (bankValue != packet.sellValue) return

            merchantBankRef
        } else {
            // Applies the same empty-offers fallback as above, but to the merchant bound to the
            // menu rather than one looked up by UUID.
            if (bankMenu.cobbleMerchant.bankRef.bank.offers.isEmpty()) CobbleDollars.bankConfig.bank else bankMenu.cobbleMerchant.bankRef
        }

        // The credited amount is recomputed from the chosen bank, not taken from the packet.
        val earnedCobbleDollars = bankMenu.bankContainer.clearAndCalculateBankValue(bankRef.bank)
        player.cobbleDollars += earnedCobbleDollars
    }
}
