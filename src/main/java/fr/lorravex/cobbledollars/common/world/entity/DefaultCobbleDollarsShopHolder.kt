package fr.lorravex.cobbledollars.common.world.entity

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.util.UUID

import net.minecraft.world.entity.player.Player

/**
 * Server-side holder for a shop or bank opened without a merchant: it starts with the configured
 * default shop and bank and a fresh random UUID that no entity has.
 */
data class DefaultCobbleDollarsShopHolder(
    override var shopRef: CobbleDollarsShopHolder.ShopRef = CobbleDollars.shopConfig.defaultShop,
    override var bankRef: CobbleDollarsShopHolder.BankRef = CobbleDollars.bankConfig.bank,
    override var merchantUUID: UUID = UUID.randomUUID(),
    override var tradingPlayers: MutableSet<Player> = mutableSetOf()
) : CobbleDollarsShopHolder
