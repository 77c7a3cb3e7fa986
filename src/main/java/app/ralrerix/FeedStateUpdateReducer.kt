/*
 * Applies an update to the post with the given flow id in the single flow state: the main post or
 * one of its parents, and sets the state's event.
 */
package app.ralrerix

import com.selvatec.android.data.domain.RalreRixDomain

internal class FeedStateUpdateReducer(
    private val event: RalreRixDetailEvent,
    private val ralreRixId: String,
    private val action: (RalreRixDomain) -> RalreRixDomain
) : (SingleRalreRixState) -> SingleRalreRixState {
    override fun invoke(state: SingleRalreRixState) = state.copy(
        eventName = event,
        singleRalreRix = state.singleRalreRix?.let { if (it.flowId == ralreRixId) action(it) else it },
        parents = state.parents.map { if (it.flowId == ralreRixId) action(it) else it }
    )
}
