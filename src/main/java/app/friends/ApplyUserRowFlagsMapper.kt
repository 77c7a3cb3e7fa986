/*
 * Returns a copy of a friends state with isLoading set to true; applyFlags just calls invoke.
 */
package app.friends

object ApplyUserRowFlagsMapper : (FriendsState) -> FriendsState {
    override fun invoke(state: FriendsState): FriendsState {
        return state.copy(isLoading = true)
    }

    fun applyFlags(state: FriendsState): FriendsState = invoke(state)
}
