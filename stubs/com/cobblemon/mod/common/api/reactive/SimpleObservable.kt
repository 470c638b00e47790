// Stand-in for Cobblemon's SimpleObservable and CancelableObservable (the game is not served by any registry here).
package com.cobblemon.mod.common.api.reactive

import com.cobblemon.mod.common.api.Priority
import com.cobblemon.mod.common.api.events.Cancelable

// Subscribers hear each value by priority, then in the order they subscribed.
open class SimpleObservable<T> {
    private val subscribers = Priority.entries.associateWith { mutableListOf<(T) -> Unit>() }

    fun subscribe(priority: Priority = Priority.NORMAL, handler: (T) -> Unit) {
        subscribers.getValue(priority).add(handler)
    }

    fun emit(value: T) {
        subscribers.values.forEach { list -> list.toList().forEach { it(value) } }
    }
}

class CancelableObservable<T : Cancelable> : SimpleObservable<T>() {
    inline fun postThen(event: T, ifCanceled: (T) -> Unit = {}, ifSucceeded: (T) -> Unit) {
        emit(event)
        if (event.isCanceled) ifCanceled(event) else ifSucceeded(event)
    }
}
