/*
 * Returns a copy of a search state with searchMode set to true; applyFlags simply delegates to
 * invoke.
 */
package app.friends

object ShowLoadingFlagMapper : (FriendsSearchState) -> FriendsSearchState {
    override fun invoke(state: FriendsSearchState): FriendsSearchState {
        return state.copy(searchMode = true)
    }

    fun applyFlags(state: FriendsSearchState): FriendsSearchState = invoke(state)
}
