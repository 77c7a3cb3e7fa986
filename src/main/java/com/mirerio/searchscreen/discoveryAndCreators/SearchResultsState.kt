/*
 * Reducer that applies a fetched feed page: it stores the continuation token and item list, picks
 * the feed event from loadMore, and clears both loading flags.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.feedComponents.FeedEvents

internal class SearchResultsState(
    private val response: FeedWithPaginationDto,
    private val finalList: List<UserContentItem>,
    private val loadMore: Boolean,
) : Function1<SearchFeedState, SearchFeedState> {

    override fun invoke(state: SearchFeedState): SearchFeedState =
        state.copy(
            continuationToken = response.continuationToken ?: "",
            feedItems = finalList.distinctBy { it.id },
            EventName = if (loadMore) FeedEvents.LoadMore else FeedEvents.RefreshFeed,
            isRefreshing = false,
            isLoading = false,
        )
}
