/*
 * State reducer that marks the social list as loaded, leaving every other field unchanged.
 */
package app.friends.pending

object ClearLoadingReducer : (SocialListState) -> SocialListState {
    override fun invoke(state: SocialListState): SocialListState = clearLoading(state)

    fun clearLoading(state: SocialListState) = state.copy(isLoaded = true)
}
