// Stand-in for Cobblemon's Pokemon (the game is not served by any registry here).
package com.cobblemon.mod.common.pokemon

class Pokemon {
    var level: Int = 1
}
