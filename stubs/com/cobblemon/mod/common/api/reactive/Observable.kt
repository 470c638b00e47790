// Stand-in for Cobblemon's Observable (the game is not served by any registry here).
package com.cobblemon.mod.common.api.reactive

import com.cobblemon.mod.common.api.Priority

/**
 * Something that emits values to its subscribers.
 */
interface Observable<T> {
    fun subscribe(priority: Priority = Priority.NORMAL, handler: (T) -> Unit)
}
