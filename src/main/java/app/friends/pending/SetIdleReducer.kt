/*
 * Reducer that only switches the state's event to Gamma, keeping all other fields.
 */
package app.friends.pending

object SetIdleReducer : (SocialListState) -> SocialListState {
    override fun invoke(it: SocialListState): SocialListState = setIdle(it)

    fun setIdle(it: SocialListState) = it.copy(event = EventPending.ListUpdated)
}
