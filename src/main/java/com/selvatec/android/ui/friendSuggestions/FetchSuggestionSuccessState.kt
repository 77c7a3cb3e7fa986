/*
 * Builds a reducer that loads a fetched suggestion page into state, records response.total and
 * clears the loading and shimmer flags.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.data.SuggestedFriendListResponse
import com.selvatec.android.data.SuggestedFriendResult

fun fetchSuggestionSuccessState(
    listToSend: List<SuggestedFriendResult>,
    response: SuggestedFriendListResponse
) : (FriendsSuggestionState)->FriendsSuggestionState = { state ->
    state.copy(
        uiEventName = if(listToSend.isEmpty()) FriendsSuggestionsUIEvents.EmptyList else FriendsSuggestionsUIEvents.LoadedItems,
        contactsList = listToSend.asSequence().map { it.convertToUserRow() }.distinctBy { it.id }.toList(),
        totalResults = response.total,
        showShimmer = false,
        loadingItems = false
    )
}
