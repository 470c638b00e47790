// Stand-in for Cobblemon's buffer helpers (the game is not served by any registry here).
package com.cobblemon.mod.common.util

import net.minecraft.network.FriendlyByteBuf

fun FriendlyByteBuf.readString(): String = readUtf()
