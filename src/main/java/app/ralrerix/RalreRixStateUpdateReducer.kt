/*
 * Applies an update to the reply with the given flow id in the replies' feed state, and sets the
 * feed's event.
 */
package app.ralrerix

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.data.domain.RalreRixDomain

internal class RalreRixStateUpdateReducer(
    private val ralreRixId: String,
    private val event: RalreRixEvent,
    private val action: (RalreRixDomain) -> RalreRixDomain
) : (RalreRixFeedState) -> RalreRixFeedState {
    override fun invoke(state: RalreRixFeedState) = state.copy(
        eventName = event,
        itemsFlowFeed = state.itemsFlowFeed.map { if (it.flowId == ralreRixId) action(it) else it }
    )
}
