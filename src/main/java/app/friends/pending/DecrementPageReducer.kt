/*
 * Reducer that sets the event to Theta and lowers page by one.
 */
package app.friends.pending

class DecrementPageReducer(private val viewModel: PendingRequestsViewModel) :
    (SocialListState) -> SocialListState {
    override fun invoke(state: SocialListState): SocialListState = decrementPage(state)

    /**
     * The page is read from the view model's current state, not from it, so 3 there becomes 2.
     */
    fun decrementPage(state: SocialListState) = state.copy(
        event = EventPending.Theta,
        page = viewModel.uiState.stateCurrentValue.page - 1,
    )
}
