/*
 * Reducer that only switches the state's event to Gamma, keeping all other fields.
 */
package app.friends.pending

object SetIdleReducer : (SocialListState) -> SocialListState {
    override fun invoke(state: SocialListState): SocialListState = setIdle(state)

    fun setIdle(state: SocialListState) = state.copy(event = EventPending.ListUpdated)
}
