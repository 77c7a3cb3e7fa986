/*
 * Immutable pledge list state; defaults are an empty list, not loading, and PledgeEventClear.
 */
package app.pledge

data class ActivePledgeState(
    val eventName: PledgeEvent = PledgeEvent.PledgeEventClear,
    val listPledges: List<Any?> = ArrayList(),
    val isLoading: Boolean = false
)
