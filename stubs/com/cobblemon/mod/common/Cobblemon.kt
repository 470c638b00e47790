// Stand-in for Cobblemon's Cobblemon, CobblemonBlocks, CobblemonItems and CobblemonSounds objects (the game is not served by any registry here).
package com.cobblemon.mod.common

import com.cobblemon.mod.common.api.permission.PermissionValidator
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.sounds.SoundEvent
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour

object Cobblemon {
    // By default a player holds a permission when their operator level reaches its level.
    val permissionValidator = PermissionValidator { player, permission -> player.hasPermissions(permission.level.numericalValue) }
}

object CobblemonBlocks {
    val DISPLAY_CASE = block("display_case")

    /**
     * A plain Block with default properties, unlike Cobblemon, whose display case is a block class
     * of its own.
     */
    private fun block(name: String): Block =
        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("cobblemon", name), Block(BlockBehaviour.Properties.of()))
}

object CobblemonItems {
    // Registered as cobblemon:<name in lower case>, "experience" shortened to "exp".
    private val item = PropertyDelegateProvider<Any, ReadOnlyProperty<Any, Item>> { _, property ->
        val id = ResourceLocation.fromNamespaceAndPath("cobblemon", property.name.lowercase().replace("experience", "exp"))
        // Each id gets a plain Item with default properties, unlike Cobblemon, where Poké Balls
        // are PokeBallItem instances.
        val item = Registry.register(BuiltInRegistries.ITEM, id, Item(Item.Properties()))
        ReadOnlyProperty { _, _ -> item }
    }

    val POKE_BALL by item
    val CITRINE_BALL by item
    val VERDANT_BALL by item
    val AZURE_BALL by item
    val ROSEATE_BALL by item
    val SLATE_BALL by item
    val PREMIER_BALL by item
    val GREAT_BALL by item
    val ULTRA_BALL by item
    val SAFARI_BALL by item
    val FAST_BALL by item
    val LEVEL_BALL by item
    val LURE_BALL by item
    val HEAVY_BALL by item
    val LOVE_BALL by item
    val FRIEND_BALL by item
    val MOON_BALL by item
    val SPORT_BALL by item
    val PARK_BALL by item
    val NET_BALL by item
    val DIVE_BALL by item
    val NEST_BALL by item
    val REPEAT_BALL by item
    val TIMER_BALL by item
    val LUXURY_BALL by item
    val DUSK_BALL by item
    val HEAL_BALL by item
    val QUICK_BALL by item
    val DREAM_BALL by item
    val BEAST_BALL by item
    val MASTER_BALL by item
    val CHERISH_BALL by item
    val ANCIENT_POKE_BALL by item
    val ANCIENT_CITRINE_BALL by item
    val ANCIENT_VERDANT_BALL by item
    val ANCIENT_AZURE_BALL by item
    val ANCIENT_ROSEATE_BALL by item
    val ANCIENT_SLATE_BALL by item
    val ANCIENT_IVORY_BALL by item
    val ANCIENT_GREAT_BALL by item
    val ANCIENT_ULTRA_BALL by item
    val ANCIENT_FEATHER_BALL by item
    val ANCIENT_WING_BALL by item
    val ANCIENT_JET_BALL by item
    val ANCIENT_HEAVY_BALL by item
    val ANCIENT_LEADEN_BALL by item
    val ANCIENT_GIGATON_BALL by item
    val ANCIENT_ORIGIN_BALL by item

    val EXPERIENCE_CANDY_XS by item
    val EXPERIENCE_CANDY_S by item
    val EXPERIENCE_CANDY_M by item
    val EXPERIENCE_CANDY_L by item
    val EXPERIENCE_CANDY_XL by item
    val RARE_CANDY by item
    val EXP_SHARE by item
}

object CobblemonSounds {
    val GUI_CLICK = sound("gui.click")
    val PC_CLICK = sound("pc.click")
    val PC_DROP = sound("pc.drop")

    private fun sound(name: String): SoundEvent {
        val id = ResourceLocation.fromNamespaceAndPath("cobblemon", name)
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id))
    }
}
