package fr.lorravex.cobbledollars.common.world.entity

import fr.lorravex.cobbledollars.common.client.config.ClientShopConfig
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.util.UUID

import net.minecraft.world.entity.player.Player

/**
 * Client-side variant of the CobbleDollars shop holder interface.
 */
data class ClientSideCobbleDollarsShopHolder(
    override var shopRef: CobbleDollarsShopHolder.ShopRef = ClientShopConfig.defaultShop,
    override var bankRef: CobbleDollarsShopHolder.BankRef = ClientShopConfig.bankRef,
    override var merchantUUID: UUID = UUID.randomUUID(),
    override var tradingPlayers: MutableSet<Player> = mutableSetOf()
) : CobbleDollarsShopHolder
