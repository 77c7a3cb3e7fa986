/*
 * State reducer that marks the social list as loaded, leaving every other field unchanged.
 */
package app.friends.pending

object ClearLoadingReducer : (SocialListState) -> SocialListState {
    override fun invoke(it: SocialListState): SocialListState = clearLoading(it)

    fun clearLoading(it: SocialListState) = it.copy(isLoaded = true)
}
