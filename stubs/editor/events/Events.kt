/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the event dispatch of its tools - the
 * events that an editor's states sent in one round (EventSet), and a tool's table of calls per
 * event (EventCaller), one for the sending thread, the main thread and a worker thread.
 */
package events

import ly.img.android.pesdk.backend.model.state.manager.SettingsState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils

class EventSet(private val stateHandler: StateHandler, events: Collection<String>) {
    private val events = HashSet(events)

    fun hasEvent(event: String) = event in events

    /** The editor's instance of a state class. */
    fun getState(stateClass: Class<out SettingsState>): SettingsState = stateHandler.n(stateClass)

    /** Calls the call on the main thread after the delay (ms), for the given tool. */
    fun runDelayed(delayMillis: Int, target: Any?, call: DelayedCall) {
        ThreadUtils.postOnMainThread(delayMillis.toLong()) { call.call(this, target) }
    }

    fun interface DelayedCall {
        fun call(events: EventSet, target: Any?)
    }
}

interface EventCaller {
    fun getSynchronyCalls(): Map<String, Call>

    fun getMainThreadCalls(): Map<String, Call>

    fun getWorkerThreadCalls(): Map<String, Call>

    /** The call made once, when the tool is attached. */
    fun getInitCall(): Call

    fun interface Call {
        fun call(events: EventSet, target: Any?, fromChild: Boolean)
    }
}
