// Stand-in for Cobblemon's Priority (the game is not served by any registry here).
package com.cobblemon.mod.common.api

/**
 * The order subscribers hear an event in, highest first.
 */
enum class Priority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
