/*
 * A reducer that copies the state with loadingItems set to true and changes nothing else.
 */
package com.selvatec.android.ui.friendSuggestions

object LoadItemsStateUpdate :
    (FriendsSuggestionState) -> FriendsSuggestionState {
    override fun invoke(state: FriendsSuggestionState): FriendsSuggestionState =
        state.copy(
            loadingItems = true
        )
}
