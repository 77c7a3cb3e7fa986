/*
 * Returns a copy of a friends state with isLoading set to true; applyFlags delegates to invoke.
 */
package app.friends

object ApplyFlagsMapper : (FriendsState) -> FriendsState {
    override fun invoke(state: FriendsState): FriendsState {
        return state.copy(isLoading = true)
    }

    fun applyFlags(state: FriendsState): FriendsState = invoke(state)
}
