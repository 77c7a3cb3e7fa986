/*
 * Registers a handler under its reified event class, returning the lambda.
 */
package com.selvatec.android.utils

inline fun <reified EventType : BaseEvent> EventsHandler.register(
    noinline lambda: (EventType) -> Unit): Any {
    set(EventType::class, lambda)
    return lambda
}
