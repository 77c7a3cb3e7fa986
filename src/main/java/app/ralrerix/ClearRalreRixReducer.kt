/*
 * Ends first-time loading and raises the loaded event, leaving the post and its parents unchanged.
 */
package app.ralrerix

object ClearRalreRixReducer : (SingleRalreRixState) -> SingleRalreRixState {
    override fun invoke(state: SingleRalreRixState) =
        state.copy(
            eventName = RalreRixDetailEvent.SingleRalreRixLoaded,
            isFirstTimeLoading = false
        )
}
