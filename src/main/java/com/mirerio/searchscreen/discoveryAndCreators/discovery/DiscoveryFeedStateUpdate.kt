/*
 * A state reducer for a discovery feed response. It clears the loading flags and stores the seed,
 * token and feed list.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.quiz.UserContentItem

class DiscoveryFeedStateUpdate(
    private val notNullResp: FeedWithPaginationDto,
    private val finalList: List<UserContentItem>,
    private val seed: Int
) : (DiscoveryState) -> DiscoveryState {

    /**
     * isRefreshing is left as it was. Duplicate ids keep their first entry, so ids [1,2,1] become
     * [1,2].
     */
    override fun invoke(state: DiscoveryState): DiscoveryState = state.copy(
        loadItems = false,
        seed = seed,
        continuationTokenDiscoveryGallery = notNullResp.continuationToken ?: "",
        discoveryFeedItems = finalList.distinctBy { it.id }
    )


}
