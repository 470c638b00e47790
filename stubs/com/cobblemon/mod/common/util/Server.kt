// Stand-in for Cobblemon's server helpers (the game is not served by any registry here).
package com.cobblemon.mod.common.util

import java.util.UUID
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.neoforged.neoforge.server.ServerLifecycleHooks

/**
 * The running server, or null when none runs in this JVM.
 */
fun server(): MinecraftServer? = ServerLifecycleHooks.getCurrentServer()

/**
 * The online player with this UUID, or null.
 */
fun UUID.getPlayer(): ServerPlayer? = server()?.playerList?.getPlayer(this)
