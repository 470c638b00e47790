/*
 * Registers the merchant villager job through deferred registers. A display-case point of interest
 * is declared first, and the profession's job-site tests refer to its key. Calling register()
 * submits both registers to the game.
 */
package fr.lorravex.cobbledollars.common.world.entity.npc

import com.cobblemon.mod.common.CobblemonBlocks
import com.google.common.collect.ImmutableSet

import dev.architectury.registry.registries.DeferredRegister
import dev.architectury.registry.registries.RegistrySupplier

import fr.lorravex.cobbledollars.common.CobbleDollars

import net.minecraft.core.registries.Registries
import net.minecraft.world.entity.ai.village.poi.PoiType
import net.minecraft.world.entity.npc.VillagerProfession

object CobbleDollarsVillagers {
    val POI_TYPES: DeferredRegister<PoiType> = DeferredRegister.create(CobbleDollars.MOD_ID, Registries.POINT_OF_INTEREST_TYPE)
    val VILLAGER_PROFESSIONS: DeferredRegister<VillagerProfession> =
        DeferredRegister.create(CobbleDollars.MOD_ID, Registries.VILLAGER_PROFESSION)

    /**
     * The POI matches every block state of the display case. The two 1s allow one villager to
     * claim the site, within a range of 1.
     */
    private val DISPLAY_CASE_POI: RegistrySupplier<PoiType> = POI_TYPES.register("display_case") {
        PoiType(
            ImmutableSet.copyOf(CobblemonBlocks.DISPLAY_CASE.stateDefinition.possibleStates),
            1, 1
        )
    }

    val COBBLE_MERCHANT_PROFESSION: RegistrySupplier<VillagerProfession> =
        VILLAGER_PROFESSIONS.register("cobble_merchant") {
            // Both job-site tests accept only the display-case POI. The profession has no
            // requested items, no secondary job blocks and a null work sound.
            VillagerProfession(
                "cobble_merchant",
                { it.`is`(DISPLAY_CASE_POI.key) },
                { it.`is`(DISPLAY_CASE_POI.key) },
                ImmutableSet.of(),
                ImmutableSet.of(),
                null
            )
        }

    /**
     * The POI first, since the profession's job site tests for it.
     */
    fun register() {
        POI_TYPES.register()
        VILLAGER_PROFESSIONS.register()
    }
}
