// Stand-in for Cobblemon's default permission check (the game is not served by any registry here).
package com.cobblemon.mod.common.permission

import com.cobblemon.mod.common.api.permission.Permission
import com.cobblemon.mod.common.api.permission.PermissionValidator
import net.minecraft.server.level.ServerPlayer

/**
 * A player holds a permission when their operator level reaches the permission's level.
 */
object VanillaPermissionValidator : PermissionValidator {
    override fun hasPermission(player: ServerPlayer, permission: Permission): Boolean =
        player.hasPermissions(permission.level.numericalValue)
}
