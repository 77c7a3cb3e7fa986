/*
 * Reducer that puts the saved list back into contactsList, and all other state fields pass through
 * copy unchanged.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.data.domain.UserRow

class DoAcceptRequestRevert(private val old: List<UserRow>) : (FriendsSuggestionState) -> FriendsSuggestionState {

    override operator fun invoke(state: FriendsSuggestionState): FriendsSuggestionState {
        return state.copy(contactsList = old)
    }
}
