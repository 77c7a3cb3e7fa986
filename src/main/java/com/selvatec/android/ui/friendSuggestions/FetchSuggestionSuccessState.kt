/*
 * Builds a reducer that loads a fetched suggestion page into state, records response.total and
 * clears the loading and affirm flags.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.data.SuggestedFriendListResponse
import com.selvatec.android.data.SuggestedFriendResult

fun fetchSuggestionSuccessState(
    listToSend: List<SuggestedFriendResult>,
    response: SuggestedFriendListResponse
) : (FriendsSuggestionState)->FriendsSuggestionState = { state ->
    state.copy(
        event = if(listToSend.isEmpty()) FriendsSuggestionsUIEvents.EmptyList else FriendsSuggestionsUIEvents.LoadedItems,
        itemsList = listToSend.asSequence().map { it.convertToUserRow() }.distinctBy { it.id }.toList(),
        totalFriends = response.total,
        isAffirm = false,
        isLoading = false
    )
}
