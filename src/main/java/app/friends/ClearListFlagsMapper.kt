/*
 * Returns a copy of a search state with isLoading set to false; clearFlags delegates to invoke, so
 * the two behave identically.
 */
package app.friends

object ClearListFlagsMapper : (FriendsSearchState) -> FriendsSearchState {
    override fun invoke(state: FriendsSearchState): FriendsSearchState {
        return state.copy(isLoading = false)
    }

    fun clearFlags(state: FriendsSearchState): FriendsSearchState = invoke(state)
}
