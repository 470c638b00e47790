// Stand-in for Cobblemon's Priority (the game is not served by any registry here).
package com.cobblemon.mod.common.api

enum class Priority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
