/*
 * Returns a copy of a search state with isLoading set to true and all other fields unchanged;
 * applyReverseFlags delegates to invoke.
 */
package app.friends

object ReverseFlagsMapper : (FriendsSearchState) -> FriendsSearchState {
    override fun invoke(state: FriendsSearchState): FriendsSearchState {
        return state.copy(isLoading = true)
    }

    fun applyReverseFlags(state: FriendsSearchState): FriendsSearchState = invoke(state)
}
