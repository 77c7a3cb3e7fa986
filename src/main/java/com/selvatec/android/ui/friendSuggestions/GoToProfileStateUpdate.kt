/*
 * A reducer that sets the GoToProfile event together with fromInfluencerId, so the event also carries
 * which user was chosen.
 */
package com.selvatec.android.ui.friendSuggestions

class GoToProfileStateUpdate(private val id: String) :
    (FriendsSuggestionState) -> FriendsSuggestionState {
    override fun invoke(state: FriendsSuggestionState): FriendsSuggestionState =
        state.copy(
            uiEventName = FriendsSuggestionsUIEvents.GoToProfile,
            fromInfluencerId = id
        )
}
