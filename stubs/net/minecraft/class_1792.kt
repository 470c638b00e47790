// Stand-in for the intermediary name of Minecraft's Item (the game is not served by any registry here).
package net.minecraft

/**
 * The intermediary name is an alias of the Mojang-named class, so a map keyed by it holds the
 * same Items.
 */
typealias class_1792 = net.minecraft.world.item.Item
