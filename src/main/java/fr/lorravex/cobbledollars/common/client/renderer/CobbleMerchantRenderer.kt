/*
 * Supplies the client-side renderer for the merchant entity. It reuses the vanilla villager model
 * baked from the villager layer, passes MobRenderer a shadow radius of 0.5, and overrides only the
 * texture lookup.
 */
package fr.lorravex.cobbledollars.common.client.renderer

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.world.entity.npc.CobbleMerchant

import net.minecraft.client.model.VillagerModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.MobRenderer
import net.minecraft.resources.ResourceLocation

/**
 * Draws the merchant with the villager model and its own texture.
 */
class CobbleMerchantRenderer(context: EntityRendererProvider.Context) :
    MobRenderer<CobbleMerchant, VillagerModel<CobbleMerchant>>(
        context,
        VillagerModel(context.bakeLayer(ModelLayers.VILLAGER)),
        0.5f
    ) {

    /**
     * Ignores the entity's state and returns one shared texture, so every merchant looks the same.
     */
    override fun getTextureLocation(entity: CobbleMerchant): ResourceLocation = TEXTURE_LOCATION

    companion object {
        /**
         * Built once, when the companion object is first initialized, and reused by every renderer
         * call.
         */
        val TEXTURE_LOCATION: ResourceLocation = cobbleDollarsResource("textures/entity/cobble_merchant.png")
    }
}
