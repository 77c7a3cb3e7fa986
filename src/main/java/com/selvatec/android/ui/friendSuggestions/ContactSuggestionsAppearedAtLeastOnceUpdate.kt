/*
 * State reducer that marks suggestions as shown at least once and clears the pending suggestions
 * event.
 */
package com.selvatec.android.ui.friendSuggestions

object ContactSuggestionsAppearedAtLeastOnceUpdate : (FriendsSuggestionState) -> FriendsSuggestionState {
    override fun invoke(
        it: FriendsSuggestionState
    ): FriendsSuggestionState = it.copy(eventName = FriendsSuggestionsEvents.None, contactSuggestionsHaveAppearedAtLeastOnce = true)
}
