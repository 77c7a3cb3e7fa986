/*
 * Returns a copy of a friends state with both showShimmer and isLoading cleared; clearFlags
 * delegates to invoke.
 */
package app.friends

object ClearFlagsMapper : (FriendsState) -> FriendsState {
    override fun invoke(state: FriendsState): FriendsState {
        return state.copy(showShimmer = false, isLoading = false)
    }

    fun clearFlags(state: FriendsState): FriendsState = invoke(state)
}
