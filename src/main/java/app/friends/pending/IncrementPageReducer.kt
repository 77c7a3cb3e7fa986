/*
 * Reducer that sets the event to ListUpdated, raises page by one and installs a given list.
 */
package app.friends.pending

import com.selvatec.android.data.domain.UserRow

class IncrementPageReducer(
    private val viewModel: PendingRequestsViewModel,
    private val list: List<UserRow?>,
) : (SocialListState) -> SocialListState {
    override fun invoke(state: SocialListState): SocialListState = incrementPage(state)

    /**
     * The page is taken from the view model's current state plus one, so 4 becomes 5 whatever
     * it.page holds. The list is stored without deduplication.
     */
    fun incrementPage(state: SocialListState) = state.copy(
        event = EventPending.ListUpdated,
        page = viewModel.uiState.stateCurrentValue.page + 1,
        list = list,
    )
}
