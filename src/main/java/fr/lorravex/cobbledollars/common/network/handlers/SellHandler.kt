package fr.lorravex.cobbledollars.common.network.handlers

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler
import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.network.packets.c2s.SellPacket
import fr.lorravex.cobbledollars.common.utils.extensions.addCobbleDollars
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
            // The server's bank prices what is taken; merchants without offers fall back to the
            // configured bank
            val bankRef = bankMenu.cobbleMerchant.bankRef.let { if (it.bank.offers.isEmpty()) CobbleDollars.bankConfig.bank else it }
            packet.items.forEach { (item, amount) ->
                val sold = ContainerHelper.clearOrCountMatchingItems(bankMenu.bankContainer, { itemStack -> itemStack.isSame(item) }, amount, false)
                player.addCobbleDollars(bankRef.bank.getPrice(item) * sold.toBigInteger())
            }
        }
    }
}

// The packet carries the bank, not the sold stacks: every item of the bank's offers is cleared,
// whatever its count.
private val SellPacket.items: Map<ItemStack, Int>
    get() = bankRef.bank.offers.keys.flatMap { it.items }.associateWith { Int.MAX_VALUE }
