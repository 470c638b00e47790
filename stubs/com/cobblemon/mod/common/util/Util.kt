// Stand-in for Cobblemon's server, level and buffer helpers (the game is not served by any registry here).
package com.cobblemon.mod.common.util

import java.util.UUID
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.level.Level
import net.neoforged.neoforge.server.ServerLifecycleHooks

fun server(): MinecraftServer? = ServerLifecycleHooks.getCurrentServer()

fun UUID.getPlayer(): ServerPlayer? = server()?.playerList?.getPlayer(this)

val Level.isServerSide: Boolean
    get() = !isClientSide

fun FriendlyByteBuf.readString(): String = readUtf()
