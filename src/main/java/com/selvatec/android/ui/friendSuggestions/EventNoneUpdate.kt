/*
 * State reducer that only clears the pending UI event, leaving every other field unchanged.
 */
package com.selvatec.android.ui.friendSuggestions

object EventNoneUpdate : (FriendsSuggestionState) -> FriendsSuggestionState {
    override fun invoke(
        it : FriendsSuggestionState
    ): FriendsSuggestionState = it.copy(uiEventName = FriendsSuggestionsUIEvents.None)
}
