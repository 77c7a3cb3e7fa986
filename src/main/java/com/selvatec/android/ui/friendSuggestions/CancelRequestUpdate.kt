/*
 * Replaces the contactsList of a FriendsSuggestionState with the list given at construction,
 * while copy keeps every other field.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.data.domain.UserRow

private class CancelRequestUpdate(
    private val updatedList: List<UserRow>
) : (FriendsSuggestionState) -> FriendsSuggestionState {
    override fun invoke(state: FriendsSuggestionState): FriendsSuggestionState =
        state.copy(contactsList = updatedList)
}
