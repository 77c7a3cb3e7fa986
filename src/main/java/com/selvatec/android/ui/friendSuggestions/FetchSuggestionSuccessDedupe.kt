/*
 * Builds a LoadMore reducer that dedupes rows by id, keeping the first occurrence of each, and
 * clears the loading and affirm flags.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.data.domain.UserRow

fun fetchSuggestionSuccessDedupe(list: List<UserRow?>): (FriendsSuggestionState)->FriendsSuggestionState = {
    it.copy(
        event = FriendsSuggestionsUIEvents.LoadMore,
        itemsList = list.distinctBy { u -> u?.id },
        isAffirm = false,
        isLoading = false
    )
}
