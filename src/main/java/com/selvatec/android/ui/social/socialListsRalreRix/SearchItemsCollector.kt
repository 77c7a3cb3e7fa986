/*
 * Turns each page of search results into user rows and writes them into the view model's search
 * state. An empty continuation token marks a first page, whose rows replace the list. Later pages
 * are merged with the search list already in state.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.data.ralreRix.RalreRixReactionsResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SearchItemsCollector(
    private val model: SocialListRalreRixViewModel,
    private val newContinuationToken: String,
    private val keyword: String
): FlowCollector<RalreRixReactionsResponse> {
    override suspend fun emit(response: RalreRixReactionsResponse) {
        val items = response.items
        // Only an explicitly empty page stops further loading
        model.loadMoreSearchList = items?.isEmpty() != true

        val combined = if (newContinuationToken.isEmpty()) {
            items?.mapNotNull { it?.convertToUserRow() } ?: emptyList()
        } else {
            // Append the next page to the current results, keeping one row per user id
            val currentSearchList =
                (model.stateWrapper.stateCurrentValue as SocialListRalreRixState).searchList.toMutableList()
            currentSearchList.addAll(
                items?.mapNotNull { it?.convertToUserRow() } ?: emptyList()
            )
            // Existing rows come first, so ids 1, 2 in state plus a page of 2, 3 gives 1, 2, 3.
            currentSearchList.distinctBy { it.id }
        }

        model.updateSearchState(keyword, response.continuationToken ?: "", combined)
    }
}
