package fr.lorravex.cobbledollars.common.network.handlers

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler
import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.network.packets.c2s.SellPacket
import fr.lorravex.cobbledollars.common.utils.extensions.addCobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.clearAndCalculateBankValue
import fr.lorravex.cobbledollars.common.utils.isSame
import fr.lorravex.cobbledollars.common.world.inventory.BankMenu
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.ContainerHelper
import net.minecraft.world.item.ItemStack

object SellHandler : ServerNetworkPacketHandler<SellPacket> {
    override fun handle(packet: SellPacket, server: MinecraftServer, player: ServerPlayer) {
        val bankMenu = player.containerMenu as? BankMenu

        bankMenu?.let {
            // The server's bank prices what is sold; merchants without offers fall back to the
            // configured bank
            val bank = bankMenu.cobbleMerchant.bankRef.bank.takeIf { bank -> bank.offers.isNotEmpty() }
                ?: CobbleDollars.bankConfig.bank.bank
            player.addCobbleDollars(bankMenu.bankContainer.clearAndCalculateBankValue(bank))
            packet.items.forEach { (item, amount) ->
                ContainerHelper.clearOrCountMatchingItems(bankMenu.bankContainer, { itemStack -> itemStack.isSame(item) }, amount, false)
            }
        }
    }
}

// The packet carries the bank, not the sold stacks: every item of the bank's offers is cleared,
// whatever its count.
private val SellPacket.items: Map<ItemStack, Int>
    get() = bankRef.bank.offers.keys.flatMap { it.items }.associateWith { Int.MAX_VALUE }
