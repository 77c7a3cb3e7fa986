/*
 * Returns a copy of a friends state with showShimmer and isLoading cleared; the reactions
 * collector applies it once a response is handled.
 */
package app.friends

object ClearUserRowFlagsMapper : (FriendsState) -> FriendsState {
    override fun invoke(state: FriendsState): FriendsState {
        return state.copy(showShimmer = false, isLoading = false)
    }

    fun clearFlags(state: FriendsState): FriendsState = invoke(state)
}
