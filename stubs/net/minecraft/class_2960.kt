// Stand-in for the intermediary name of Minecraft's ResourceLocation (the game is not served by any registry here).
package net.minecraft

typealias class_2960 = net.minecraft.resources.ResourceLocation
