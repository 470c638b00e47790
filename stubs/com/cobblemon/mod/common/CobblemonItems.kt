// Stand-in for Cobblemon's CobblemonItems (the game is not served by any registry here).
package com.cobblemon.mod.common

import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item

/**
 * The Cobblemon items the mod names, registered in the item registry under cobblemon:<name> when
 * this object is first used.
 */
object CobblemonItems {
    val POKE_BALL = item("poke_ball")
    val CITRINE_BALL = item("citrine_ball")
    val VERDANT_BALL = item("verdant_ball")
    val AZURE_BALL = item("azure_ball")
    val ROSEATE_BALL = item("roseate_ball")
    val SLATE_BALL = item("slate_ball")
    val PREMIER_BALL = item("premier_ball")
    val GREAT_BALL = item("great_ball")
    val ULTRA_BALL = item("ultra_ball")
    val SAFARI_BALL = item("safari_ball")
    val FAST_BALL = item("fast_ball")
    val LEVEL_BALL = item("level_ball")
    val LURE_BALL = item("lure_ball")
    val HEAVY_BALL = item("heavy_ball")
    val LOVE_BALL = item("love_ball")
    val FRIEND_BALL = item("friend_ball")
    val MOON_BALL = item("moon_ball")
    val SPORT_BALL = item("sport_ball")
    val PARK_BALL = item("park_ball")
    val NET_BALL = item("net_ball")
    val DIVE_BALL = item("dive_ball")
    val NEST_BALL = item("nest_ball")
    val REPEAT_BALL = item("repeat_ball")
    val TIMER_BALL = item("timer_ball")
    val LUXURY_BALL = item("luxury_ball")
    val DUSK_BALL = item("dusk_ball")
    val HEAL_BALL = item("heal_ball")
    val QUICK_BALL = item("quick_ball")
    val DREAM_BALL = item("dream_ball")
    val BEAST_BALL = item("beast_ball")
    val MASTER_BALL = item("master_ball")
    val CHERISH_BALL = item("cherish_ball")
    val ANCIENT_POKE_BALL = item("ancient_poke_ball")
    val ANCIENT_CITRINE_BALL = item("ancient_citrine_ball")
    val ANCIENT_VERDANT_BALL = item("ancient_verdant_ball")
    val ANCIENT_AZURE_BALL = item("ancient_azure_ball")
    val ANCIENT_ROSEATE_BALL = item("ancient_roseate_ball")
    val ANCIENT_SLATE_BALL = item("ancient_slate_ball")
    val ANCIENT_IVORY_BALL = item("ancient_ivory_ball")
    val ANCIENT_GREAT_BALL = item("ancient_great_ball")
    val ANCIENT_ULTRA_BALL = item("ancient_ultra_ball")
    val ANCIENT_FEATHER_BALL = item("ancient_feather_ball")
    val ANCIENT_WING_BALL = item("ancient_wing_ball")
    val ANCIENT_JET_BALL = item("ancient_jet_ball")
    val ANCIENT_HEAVY_BALL = item("ancient_heavy_ball")
    val ANCIENT_LEADEN_BALL = item("ancient_leaden_ball")
    val ANCIENT_GIGATON_BALL = item("ancient_gigaton_ball")
    val ANCIENT_ORIGIN_BALL = item("ancient_origin_ball")

    val EXPERIENCE_CANDY_XS = item("exp_candy_xs")
    val EXPERIENCE_CANDY_S = item("exp_candy_s")
    val EXPERIENCE_CANDY_M = item("exp_candy_m")
    val EXPERIENCE_CANDY_L = item("exp_candy_l")
    val EXPERIENCE_CANDY_XL = item("exp_candy_xl")
    val RARE_CANDY = item("rare_candy")
    val EXP_SHARE = item("exp_share")

    private fun item(name: String): Item =
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("cobblemon", name), Item(Item.Properties()))
}
