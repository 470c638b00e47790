// Stand-in for Cobblemon's Permission (the game is not served by any registry here).
package com.cobblemon.mod.common.api.permission

import net.minecraft.resources.ResourceLocation

interface Permission {
    /**
     * The id a permission mod would know this permission by.
     */
    val identifier: ResourceLocation

    /**
     * The same id as plain text.
     */
    val literal: String

    /**
     * The operator level that grants this permission without a permission mod.
     */
    val level: PermissionLevel
}
