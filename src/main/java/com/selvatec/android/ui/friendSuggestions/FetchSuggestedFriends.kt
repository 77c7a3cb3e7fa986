/*
 * Loads one page of friend suggestions using a network or cache policy. Results go to
 * fetchSuggestionSuccess and errors go to sendError.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.catch

suspend fun FriendsSuggestionViewModel.fetchSuggestedFriends() {

    // An invalidated suggestions cache forces a fresh network fetch
    val networkPolicy =
        if (preferencesCache.invalidateFriendSuggestions == true) NetworkPolicy.Network else NetworkPolicy.Cache

    deleteDataFromCacheScreenTable(networkPolicy)

    // The offset is page times increment. For example, page 2 with an increment of 10 starts at
    // item 20. A null invalidation flag counts as false, so the cache is used.
    fetchSuggestedFriendsUseCase(currentPage * ITEM_INCREMENT, ITEM_INCREMENT, networkPolicy)
        .catch { sendError(it) }
        .collect { fetchSuggestionSuccess(it) }
}
