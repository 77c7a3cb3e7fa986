/*
 * Switches search mode off and keeps the loading flag as it was.
 */
package app.friends

object ResetSearchState : (FriendsSearchState) -> FriendsSearchState {
    override fun invoke(state: FriendsSearchState): FriendsSearchState {
        return state.copy(searchMode = false)
    }

}
