/*
 * Returns a copy of a search state with isLoading set to false, the same effect as
 * ClearListFlagsMapper; clearFlags delegates to invoke.
 */
package app.friends

object ClearUserRowListFlagsMapper : (FriendsSearchState) -> FriendsSearchState {
    override fun invoke(state: FriendsSearchState): FriendsSearchState {
        return state.copy(isLoading = false)
    }

    fun clearFlags(state: FriendsSearchState): FriendsSearchState = invoke(state)
}
