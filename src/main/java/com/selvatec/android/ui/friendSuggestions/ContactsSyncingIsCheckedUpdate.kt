/*
 * State reducer that sets the contact-syncing checked flag from the constructor value and clears
 * the pending UI event.
 */
package com.selvatec.android.ui.friendSuggestions

class ContactsSyncingIsCheckedUpdate(private val isChecked: Boolean) : (FriendsSuggestionState) -> FriendsSuggestionState {
    override fun invoke(
        it: FriendsSuggestionState
    ): FriendsSuggestionState = it.copy(uiEventName = FriendsSuggestionsUIEvents.None, contactsSyncIsChecked = isChecked)
}
