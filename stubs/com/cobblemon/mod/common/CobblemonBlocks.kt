// Stand-in for Cobblemon's CobblemonBlocks (the game is not served by any registry here).
package com.cobblemon.mod.common

import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour

/**
 * The Cobblemon blocks the mod names, registered in the block registry under cobblemon:<name>
 * when this object is first used.
 */
object CobblemonBlocks {
    val DISPLAY_CASE = block("display_case")

    private fun block(name: String): Block =
        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("cobblemon", name), Block(BlockBehaviour.Properties.of()))
}
