/*
 * Builds a LoadMore reducer that dedupes rows by id, keeping the first occurrence of each, and
 * clears the loading and shimmer flags.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.data.domain.UserRow

fun fetchSuggestionSuccessDedupe(list: List<UserRow>): (FriendsSuggestionState)->FriendsSuggestionState = {
    it.copy(
        uiEventName = FriendsSuggestionsUIEvents.LoadMore,
        contactsList = list.distinctBy { u -> u?.id },
        showShimmer = false,
        loadingItems = false
    )
}
