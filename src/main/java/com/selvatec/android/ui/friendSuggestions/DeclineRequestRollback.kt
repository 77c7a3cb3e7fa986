/*
 * Sets a state's contactsList back to the list captured at construction, while copy keeps every
 * other field.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.data.domain.UserRow

private class DeclineRequestRollback(
    private val old: List<UserRow>
) : (FriendsSuggestionState) -> FriendsSuggestionState {
    override fun invoke(state: FriendsSuggestionState): FriendsSuggestionState =
        state.copy(contactsList = old)
}
