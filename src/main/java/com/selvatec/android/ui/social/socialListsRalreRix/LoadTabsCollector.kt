/*
 * Receives the combined love, repost and share responses and writes all three tabs into the view
 * model's state in one update. Each tab's load-more flag is set before that update, and all three
 * loading flags are cleared together.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import kotlinx.coroutines.flow.FlowCollector

 class LoadTabsCollector (private val model: SocialListRalreRixViewModel): FlowCollector<SocialListRalreRixViewModel.CombinedResponse> {

    override suspend fun emit(combinedResponse: SocialListRalreRixViewModel.CombinedResponse) {
        val loveData = combinedResponse.loveResponse.items
        val repostData = combinedResponse.repostResponse.items
        val shareData = combinedResponse.shareResponse.items

        // A tab allows loading more only when its page had at least one item, so a null or empty
        // list stops paging.
        model.loadMoreLovesList = !loveData.isNullOrEmpty()
        model.loadMoreSharesList = !shareData.isNullOrEmpty()
        model.loadMoreRepostList = !repostData.isNullOrEmpty()

        // Null entries are dropped, a null list becomes empty, and a null token becomes an empty
        // string.
        model.stateWrapper.updateState { it.copy(
            isLoadingRepost = false,
            isLoadingLoves = false,
            isLoadingShares = false,
            lovesList = loveData?.mapNotNull { it?.convertToUserRow() } ?: emptyList(),
            continuationTokenLoves = combinedResponse.loveResponse.continuationToken ?: "",
            repostsList = repostData?.mapNotNull { it?.convertToUserRow() } ?: emptyList(),
            continuationTokenReposts = combinedResponse.repostResponse.continuationToken ?: "",
            sharesList = shareData?.mapNotNull { it?.convertToUserRow() } ?: emptyList(),
            continuationTokenShares = combinedResponse.shareResponse.continuationToken ?: ""
        )}
    }
}
