/*
 * Reducer that stores a given page value in the state and sets the event to Zeta.
 */
package app.friends.pending

class SetPageReducer(private val page: Int) : (SocialListState) -> SocialListState {
    override fun invoke(state: SocialListState): SocialListState = setPage(state)

    fun setPage(state: SocialListState) = state.copy(
        event = EventPending.Zeta,
        page = page,
    )
}
