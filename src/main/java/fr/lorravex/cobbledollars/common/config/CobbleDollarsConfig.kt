/*
 * Holds the mod's settings as plain mutable properties with defaults: merchant offers grouped
 * under category keys, a map from item identifiers to integer amounts, two on/off switches for
 * earning, and a numeric income multiplier. The shared GSON instance in the companion is the
 * serializer set up for this class. It sends every CobbleMerchantOffers value through
 * CobbleMerchantOffersTypeAdapter instead of Gson's reflective field handling.
 */
package fr.lorravex.cobbledollars.common.config

import com.cobblemon.mod.common.CobblemonItems
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import fr.lorravex.cobbledollars.common.utils.CobbleMerchantOffersTypeAdapter
import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffer
import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffers
import net.minecraft.world.item.ItemStack

/**
 * Every property has an initializer, so Kotlin gives the class a no-argument constructor. Gson
 * calls such a constructor when deserializing, so any setting absent from the JSON being read
 * keeps the default written here.
 */
class CobbleDollarsConfig {
    /**
     * Default offers in two categories: "balls" with 48 entries and "exp" with 7. Each offer pairs
     * an ItemStack built from a single item, which gives a count of 1, with an Int price. Prices
     * range from 500 for EXPERIENCE_CANDY_XS up to 500000 for MASTER_BALL and ANCIENT_ORIGIN_BALL,
     * all well within Int range.
     */
    var defaultCobbleMerchantOffers: CobbleMerchantOffers = CobbleMerchantOffers(
        "balls" to arrayListOf(
            CobbleMerchantOffer(ItemStack(CobblemonItems.POKE_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.CITRINE_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.VERDANT_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.AZURE_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ROSEATE_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.SLATE_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.PREMIER_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.GREAT_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ULTRA_BALL), 8000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.SAFARI_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.FAST_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.LEVEL_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.LURE_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.HEAVY_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.LOVE_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.FRIEND_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.MOON_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.SPORT_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.PARK_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.NET_BALL), 10000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.DIVE_BALL), 10000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.NEST_BALL), 10000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.REPEAT_BALL), 10000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.TIMER_BALL), 10000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.LUXURY_BALL), 30000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.DUSK_BALL), 10000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.HEAL_BALL), 3000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.QUICK_BALL), 10000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.DREAM_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.BEAST_BALL), 50000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.MASTER_BALL), 500000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.CHERISH_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_POKE_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_CITRINE_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_VERDANT_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_AZURE_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_ROSEATE_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_SLATE_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_IVORY_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_GREAT_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_ULTRA_BALL), 8000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_FEATHER_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_WING_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_JET_BALL), 8000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_HEAVY_BALL), 2000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_LEADEN_BALL), 6000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_GIGATON_BALL), 8000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.ANCIENT_ORIGIN_BALL), 500000)
        ),
        "exp" to arrayListOf(
            CobbleMerchantOffer(ItemStack(CobblemonItems.EXPERIENCE_CANDY_XS), 500),
            CobbleMerchantOffer(ItemStack(CobblemonItems.EXPERIENCE_CANDY_S), 4000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.EXPERIENCE_CANDY_M), 15000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.EXPERIENCE_CANDY_L), 50000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.EXPERIENCE_CANDY_XL), 150000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.RARE_CANDY), 100000),
            CobbleMerchantOffer(ItemStack(CobblemonItems.EXP_SHARE), 250000)
        )
    )

    /**
     * Keys are item identifiers written as "namespace:path" strings, and values are Int amounts.
     * The default holds one entry, minecraft:emerald mapped to 500. Because the map is a
     * MutableMap held in a var, entries can be added or replaced, or the whole map swapped, after
     * construction.
     */
    var bankItems: MutableMap<String, Int> = mutableMapOf(
        "minecraft:emerald" to 500
    )

    /**
     * Both earning switches default to true, and each is an independent Boolean, so either source
     * can be turned off without affecting the other.
     */
    var earnCobbleDollarsFromNPC = true
    var earnCobbleDollarsFromWildPokemon = true
    /**
     * Stored as a Double with a default of 1.0, so a fractional value such as 1.5 read from JSON
     * keeps its fraction.
     */
    var cobbleDollarsIncomeMultiplier = 1.0

    /**
     * GSON is created once, when the companion is first accessed, and is then shared by every use
     * of this class.
     */
    companion object {
        val GSON: Gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting()
            .registerTypeAdapter(CobbleMerchantOffers::class.java, CobbleMerchantOffersTypeAdapter())
            .create()
    }
}
