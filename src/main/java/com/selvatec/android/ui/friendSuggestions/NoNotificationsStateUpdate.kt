/*
 * State reducer that stores the given no-notifications flag and clears the pending UI event in one
 * copy.
 */
package com.selvatec.android.ui.friendSuggestions

class NoNotificationsStateUpdate(private val noNotifications: Boolean ) : (FriendsSuggestionState) -> FriendsSuggestionState{
    override fun invoke(
        it: FriendsSuggestionState
    ): FriendsSuggestionState = it.copy(uiEventName = FriendsSuggestionsUIEvents.None, noNotifications = noNotifications)
}
