package fr.lorravex.cobbledollars.common.world.item

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource

import kotlin.jvm.JvmField

import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.item.Item

object CobbleDollarsItems {
    @JvmField
    val COBBLE_DOLLARS_OMNITOOL: Item = CobbleDollarsOmnitoolItem

    /**
     * The omnitool carries a mode component, so the components are registered first.
     */
    fun register() {
        Registry.register(BuiltInRegistries.ITEM, cobbleDollarsResource("cobbledollars_omnitool"), COBBLE_DOLLARS_OMNITOOL)
    }
}
