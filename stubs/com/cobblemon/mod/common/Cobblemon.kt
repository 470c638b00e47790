// Stand-in for Cobblemon's Cobblemon object (the game is not served by any registry here).
package com.cobblemon.mod.common

import com.cobblemon.mod.common.api.permission.PermissionValidator
import com.cobblemon.mod.common.permission.VanillaPermissionValidator

object Cobblemon {
    /**
     * Decides who holds a permission; by default the player's vanilla operator level.
     */
    var permissionValidator: PermissionValidator = VanillaPermissionValidator
}
