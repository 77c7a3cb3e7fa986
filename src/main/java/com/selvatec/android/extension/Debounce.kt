/*
 * Debouncing for bursts of events such as scroll callbacks: the returned function runs action with
 * the latest value once no new value has come for waitMs. A new value replaces the one waiting when
 * shouldReplace(waiting, new) says so; otherwise the waiting one runs as planned.
 */
package com.selvatec.android.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> debounce(
    waitMs: Long,
    scope: CoroutineScope,
    shouldReplace: (waiting: T?, new: T) -> Boolean,
    action: (T) -> Unit,
): (T) -> Unit {
    var pending: Job? = null
    var waiting: T? = null
    return { value ->
        if (pending?.isActive != true || shouldReplace(waiting, value)) {
            pending?.cancel()
            waiting = value
            pending = scope.launch {
                delay(waitMs)
                action(value)
            }
        }
    }
}
