package fr.lorravex.cobbledollars.common.world.entity.npc

import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffers

import net.minecraft.world.entity.player.Player

class ClientSideCobbleMerchant : ICobbleMerchant {
    private var offers: CobbleMerchantOffers = CobbleMerchantOffers()

    override fun getCobbleMerchantOffers(): CobbleMerchantOffers = offers

    override fun overrideCobbleMerchantOffers(offers: CobbleMerchantOffers) {
        this.offers = offers.copy()
    }

    override fun openCobbleMerchantShop(player: Player, editMode: Boolean) {
        super.openCobbleMerchantShop(player, editMode)
    }
}
