/*
 * Holds the offers of a merchant on the client side. It starts with an empty set and stores the
 * result of copy() on each override rather than the object it was passed.
 */
package fr.lorravex.cobbledollars.common.world.entity.npc

import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffers

class ClientSideCobbleMerchant : ICobbleMerchant {
    private var offers: CobbleMerchantOffers = CobbleMerchantOffers()

    override fun getCobbleMerchantOffers(): CobbleMerchantOffers = offers

    override fun overrideCobbleMerchantOffers(offers: CobbleMerchantOffers) {
        this.offers = offers.copy()
    }
}
