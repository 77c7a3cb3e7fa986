/*
 * State reducer that stores the given checked flag and clears the pending UI event in the same
 * copy.
 */
package com.selvatec.android.ui.friendSuggestions

class ContactSuggestionsIsCheckedUpdate(private val isChecked: Boolean) : (FriendsSuggestionState) -> FriendsSuggestionState {
    override fun invoke(
        it: FriendsSuggestionState
    ): FriendsSuggestionState = it.copy(uiEventName = FriendsSuggestionsUIEvents.None, contactSuggestionsIsChecked = isChecked)
}
