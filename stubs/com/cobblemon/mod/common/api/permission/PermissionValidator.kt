// Stand-in for Cobblemon's PermissionValidator (the game is not served by any registry here).
package com.cobblemon.mod.common.api.permission

import net.minecraft.server.level.ServerPlayer

interface PermissionValidator {
    fun hasPermission(player: ServerPlayer, permission: Permission): Boolean
}
