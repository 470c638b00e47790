/*
 * Declares the mod's permission constants for Cobblemon's permission API. Each constant pairs a
 * required level with a node name, and that name yields both a resource identifier and a dotted
 * string literal.
 */
package fr.lorravex.cobbledollars.common.command.permission

import com.cobblemon.mod.common.api.permission.Permission
import com.cobblemon.mod.common.api.permission.PermissionLevel

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource

import kotlin.jvm.JvmField

import net.minecraft.resources.ResourceLocation

/**
 * Permissions are exposed with JvmField, so Java callers read them as plain static fields.
 */
object CobbleDollarsPermissions {
    /**
     * Operators (level 2) may use the omnitool.
     */
    @JvmField
    val USE_OMNITOOL: Permission = CobbleDollarsPermission("use_omnitool", PermissionLevel.CHEAT_COMMANDS_AND_COMMAND_BLOCKS)

    /**
     * A permission node in the mod's namespace, e.g. "cobbledollars.use_omnitool".
     */
    class CobbleDollarsPermission(node: String, override val level: PermissionLevel) : Permission {
        // Built from the same node as the literal below, so the identifier and the string form
        // never disagree.
        override val identifier: ResourceLocation = cobbleDollarsResource(node)
        // Joins the mod ID and the node with a single dot.
        override val literal: String = "${CobbleDollars.MOD_ID}.$node"
    }
}
