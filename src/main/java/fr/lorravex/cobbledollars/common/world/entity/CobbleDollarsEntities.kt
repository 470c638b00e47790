/*
 * Declares the merchant entity type and hooks it into the game. register adds the type to the
 * built-in entity registry, and registerAttributes supplies CobbleMerchant's attribute set on the
 * mod bus.
 */
package fr.lorravex.cobbledollars.common.world.entity

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import fr.lorravex.cobbledollars.common.world.entity.npc.CobbleMerchant

import kotlin.jvm.JvmField

import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobCategory
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent

object CobbleDollarsEntities {
    /**
     * Villager-sized.
     */
    @JvmField
    val COBBLE_MERCHANT: EntityType<CobbleMerchant> =
        EntityType.Builder.of(::CobbleMerchant, MobCategory.CREATURE)
            .sized(0.6f, 1.95f)
            .build("cobble_merchant")

    /**
     * Registers the type under cobbledollars:cobble_merchant, the id that saved entities and
     * summon commands use.
     */
    fun register() {
        Registry.register(BuiltInRegistries.ENTITY_TYPE, cobbleDollarsResource("cobble_merchant"), COBBLE_MERCHANT)
    }

    /**
     * Listens on the mod bus; a living entity type needs its attributes before any can spawn.
     */
    fun registerAttributes(event: EntityAttributeCreationEvent) {
        // createAttributes returns a builder; build fixes its values for every merchant.
        event.put(COBBLE_MERCHANT, CobbleMerchant.createAttributes().build())
    }
}
