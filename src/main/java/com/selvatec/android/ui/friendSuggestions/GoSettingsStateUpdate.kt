/*
 * A reducer that copies the state with uiEvent set to GoToNotificationsSettings and keeps all
 * other fields.
 */
package com.selvatec.android.ui.friendSuggestions

object GoSettingsStateUpdate :
    (FriendsSuggestionState) -> FriendsSuggestionState {
    override fun invoke(state: FriendsSuggestionState): FriendsSuggestionState =
        state.copy(
            uiEventName = FriendsSuggestionsUIEvents.GoToNotificationsSettings
        )
}
