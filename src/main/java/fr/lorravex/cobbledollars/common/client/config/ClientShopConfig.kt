package fr.lorravex.cobbledollars.common.client.config

import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

/**
 * The server's default shop and bank as this client last received them. Both start as empty
 * inline refs until the server syncs its config.
 */
object ClientShopConfig {

    var defaultShop: CobbleDollarsShopHolder.ShopRef = CobbleDollarsShopHolder.ShopRef.Inline(Shop())

    var bankRef: CobbleDollarsShopHolder.BankRef = CobbleDollarsShopHolder.BankRef.Inline(Bank())

}
