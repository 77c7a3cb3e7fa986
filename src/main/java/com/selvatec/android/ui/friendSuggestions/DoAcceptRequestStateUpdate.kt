/*
 * Reducer that replaces contactsList with the list given to the constructor, while copy keeps
 * every other state field.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.data.domain.UserRow

class DoAcceptRequestStateUpdate(private val updatedList: List<UserRow>) : (FriendsSuggestionState) -> FriendsSuggestionState {

    override operator fun invoke(state: FriendsSuggestionState): FriendsSuggestionState {
        return state.copy(contactsList = updatedList)
    }
}
