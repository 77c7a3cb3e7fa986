/*
 * Dispatches events to one handler per exact event class. The constructor runs register with this
 * instance, so handlers are added through set or the to infix before any event arrives. Lookup
 * uses event::class, so subclasses need their own entry.
 */
package com.selvatec.android.utils

import kotlin.reflect.KClass

class EventsHandler(register: EventsHandler.() -> Unit) {
    private val eventMap = mutableMapOf<KClass<*>, (BaseEvent) -> Unit>()

    init {
        register(this)
    }

    fun handleEvent(event: BaseEvent) {
        try {
            // A class with no entry is ignored; registering the same class again replaces the
            // earlier handler.
            eventMap[event::class]?.invoke(event)
        } catch (exception: Exception) {
            // Failures inside a handler are ignored.
        }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <EventType : BaseEvent> set(event: KClass<EventType>, lambda: (EventType) -> Unit) {
        try {
            eventMap[event] = lambda as (BaseEvent) -> Unit
        } catch (exception: Exception) {

        }
    }

    @Suppress("UNCHECKED_CAST")
    infix fun <EventType : BaseEvent> KClass<EventType>.to(lambda: (EventType) -> Unit) {
        eventMap[this] = lambda as (BaseEvent) -> Unit
    }
}
