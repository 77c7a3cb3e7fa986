/*
 * Converts a flow post feed response into domain posts and passes them, with paging details, to
 * the view model's state update.
 */
package com.mirerio.searchscreen.hashtagFeed

import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.ralreRix.RalreRixFeedDto

/**
 * Extension method on HashTagFeedViewModel used when applying a flow post feed dto
 */
suspend fun HashTagFeedViewModel.applyRalreRixFeed(
    dto: RalreRixFeedDto?,
    lastContinuationToken: String,
    afterRefresh: Boolean
) {
    // Null items and items whose conversion yields null are dropped, and only the first post per
    // flowId is kept; a null dto or item list gives an empty list.
    val flowPosts: List<RalreRixDomain> = dto?.feedItems
        ?.mapNotNull { it?.convertToRalreRixDomain() }
        ?.distinctBy { it.flowId } ?: emptyList()
    // An empty lastContinuationToken marks the first page, and a missing dto token becomes an
    // empty string.
    updateStateAfterHttpCall(
        newItems = flowPosts,
        appendResults = lastContinuationToken.isNotEmpty(),
        newContinuationToken = dto?.continuationToken ?: "",
        refresh = afterRefresh
    )
}
