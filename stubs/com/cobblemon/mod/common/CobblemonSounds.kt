// Stand-in for Cobblemon's CobblemonSounds (the game is not served by any registry here).
package com.cobblemon.mod.common

import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.sounds.SoundEvent

/**
 * The Cobblemon sounds the mod plays, registered in the sound event registry under
 * cobblemon:<name> when this object is first used.
 */
object CobblemonSounds {
    val GUI_CLICK = sound("gui.click")
    val PC_CLICK = sound("pc.click")
    val PC_DROP = sound("pc.drop")

    private fun sound(name: String): SoundEvent {
        val id = ResourceLocation.fromNamespaceAndPath("cobblemon", name)
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id))
    }
}
