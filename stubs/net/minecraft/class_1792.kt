// Stand-in for the intermediary name of Minecraft's Item (the game is not served by any registry here).
package net.minecraft

typealias class_1792 = net.minecraft.world.item.Item
