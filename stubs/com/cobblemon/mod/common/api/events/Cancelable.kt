// Stand-in for Cobblemon's Cancelable (the game is not served by any registry here).
package com.cobblemon.mod.common.api.events

/**
 * An event a listener may cancel.
 */
abstract class Cancelable {
    var isCanceled: Boolean = false
        private set

    fun cancel() {
        isCanceled = true
    }
}
