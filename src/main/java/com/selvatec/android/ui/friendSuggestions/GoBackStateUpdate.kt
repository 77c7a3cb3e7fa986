/*
 * A reducer that copies the state with uiEvent set to GoBack and keeps every other field.
 */
package com.selvatec.android.ui.friendSuggestions

object GoBackStateUpdate :
    (FriendsSuggestionState) -> FriendsSuggestionState {
    override fun invoke(state: FriendsSuggestionState): FriendsSuggestionState =
        state.copy(
            uiEventName = FriendsSuggestionsUIEvents.GoBack
        )
}
