/*
 * State reducer that turns onlyNewNotifications on and clears the pending UI event; it never sets
 * the flag to false.
 */
package com.selvatec.android.ui.friendSuggestions

object OnlyNewNotificationsStateUpdate : (FriendsSuggestionState) -> FriendsSuggestionState{
    override fun invoke(
        it : FriendsSuggestionState
    ): FriendsSuggestionState = it.copy(uiEventName = FriendsSuggestionsUIEvents.None, onlyNewNotifications = true)

}
