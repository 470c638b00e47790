// Stand-in for Cobblemon's CancelableObservable (the game is not served by any registry here).
package com.cobblemon.mod.common.api.reactive

import com.cobblemon.mod.common.api.events.Cancelable

/**
 * An observable of events its subscribers may cancel.
 */
class CancelableObservable<T : Cancelable> : SimpleObservable<T>() {
    /**
     * Emits the event, then runs ifCanceled if a subscriber canceled it, ifSucceeded otherwise.
     */
    inline fun postThen(event: T, ifCanceled: (T) -> Unit = {}, ifSucceeded: (T) -> Unit) {
        emit(event)
        if (event.isCanceled) ifCanceled(event) else ifSucceeded(event)
    }
}
