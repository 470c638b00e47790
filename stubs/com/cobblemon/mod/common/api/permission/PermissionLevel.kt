// Stand-in for Cobblemon's PermissionLevel (the game is not served by any registry here).
package com.cobblemon.mod.common.api.permission

/**
 * The vanilla operator levels, from 0 to 4.
 */
enum class PermissionLevel(val numericalValue: Int) {
    NONE(0),
    SPAWN_PROTECTION_BYPASS(1),
    CHEAT_COMMANDS_AND_COMMAND_BLOCKS(2),
    MULTIPLAYER_MANAGEMENT(3),
    ALL_COMMANDS(4)
}
