// Stand-in for Cobblemon's CobblemonItemTags (the game is not served by any registry here).
package com.cobblemon.mod.common.api.tags

import net.minecraft.core.registries.Registries
import net.minecraft.resources.ResourceLocation
import net.minecraft.tags.TagKey
import net.minecraft.world.item.Item

object CobblemonItemTags {
    val POKE_BALLS: TagKey<Item> = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("cobblemon", "poke_balls"))
}
