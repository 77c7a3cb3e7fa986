/*
 * Immutable pledge list state; defaults are an empty list, not loading, and PledgeEventClear.
 */
package app.pledge

import com.selvatec.android.data.money.ActivePledgesDomain

data class ActivePledgeState(
    val eventName: PledgeEvent = PledgeEvent.PledgeEventClear,
    val listPledges: List<ActivePledgesDomain?> = ArrayList(),
    val isLoading: Boolean = false
)
