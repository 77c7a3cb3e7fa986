/*
 * Replaces the post and its parent chain in the state, even when either is null, clears the
 * first-load flag and raises the loaded event.
 */
package app.ralrerix

import com.selvatec.android.data.domain.RalreRixDomain

class SingleRalreRixLoadReducer(
    private val domain: RalreRixDomain?,
    private val list: List<RalreRixDomain>?
) : (SingleRalreRixState) -> SingleRalreRixState {
    override fun invoke(state: SingleRalreRixState): SingleRalreRixState {
        return state.copy(
            isFirstTimeLoading = false,
            singleRalreRix = domain,
            parents = list ?: emptyList(),
            eventName = RalreRixDetailEvent.SingleRalreRixLoaded
        )
    }
}
