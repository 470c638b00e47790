// Stand-in for Cobblemon's Permission, PermissionLevel and PermissionValidator (the game is not served by any registry here).
package com.cobblemon.mod.common.api.permission

import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer

interface Permission {
    val identifier: ResourceLocation
    val literal: String
    val level: PermissionLevel
}

enum class PermissionLevel(val numericalValue: Int) {
    CHEAT_COMMANDS_AND_COMMAND_BLOCKS(2)
}

fun interface PermissionValidator {
    fun hasPermission(player: ServerPlayer, permission: Permission): Boolean
}
