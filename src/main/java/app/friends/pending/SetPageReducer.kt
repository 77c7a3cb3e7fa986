/*
 * Reducer that stores a given page value in the state and sets the event to Zeta.
 */
package app.friends.pending

class SetPageReducer(private val page: Int) : (SocialListState) -> SocialListState {
    override fun invoke(it: SocialListState): SocialListState = setPage(it)

    fun setPage(it: SocialListState) = it.copy(
        event = EventPending.Zeta,
        page = page,
    )
}
