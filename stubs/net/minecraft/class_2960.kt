// Stand-in for the intermediary name of Minecraft's ResourceLocation (the game is not served by any registry here).
package net.minecraft

/**
 * The intermediary name is an alias of the Mojang-named class, so `class_2960("ns:path")` is a
 * ResourceLocation equal to any other naming the same id.
 */
typealias class_2960 = net.minecraft.resources.ResourceLocation
