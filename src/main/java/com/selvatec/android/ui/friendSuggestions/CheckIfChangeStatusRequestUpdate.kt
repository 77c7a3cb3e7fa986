/*
 * A state reducer that swaps in a new list of suggestion rows and resets the pending UI event to
 * None.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.data.domain.UserRow

internal class CheckIfChangeStatusRequestUpdate(
	private val newList: List<UserRow>
) : (FriendsSuggestionState) -> FriendsSuggestionState {
	override fun invoke(state: FriendsSuggestionState): FriendsSuggestionState {
		return state.copy(
			uiEventName = FriendsSuggestionsUIEvents.None,
			contactsList = newList
		)
	}

}
