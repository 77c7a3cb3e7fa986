/*
 * Reducer that sets the Iota event and lowers the count by one, for example from 5 to 4.
 */
package app.friends.pending

internal class DecrementCountState(
    private val viewModel: PendingRequestsViewModel,
) : (SocialListState) -> SocialListState {
    override fun invoke(
        state: SocialListState,
    ): SocialListState =
        state.copy(
            count = (viewModel.uiState.stateCurrentValue as SocialListState).count - 1,
            event = EventPending.RequestChanged,
        )
}
