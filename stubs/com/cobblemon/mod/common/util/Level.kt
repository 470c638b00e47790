// Stand-in for Cobblemon's level helpers (the game is not served by any registry here).
package com.cobblemon.mod.common.util

import net.minecraft.world.level.Level

val Level.isServerSide: Boolean
    get() = !isClientSide
