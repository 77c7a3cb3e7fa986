/*
 * Loads one page of private profile posts from the cache, starting at the given continuation
 * token, and passes each emitted resource to FeedResourceCollector.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.extension.nullable
import kotlinx.coroutines.flow.catch

internal suspend fun ProfileViewModel.FetchPrivatePostsCoroutine(
    continuationTokenPrivateFeed: String,
    isLoadingMore: Boolean
) {
    val localContinuationTokenPrivateFeed = continuationTokenPrivateFeed
    val localIsLoadingMore = isLoadingMore
    getPrivateProfilePostsUseCase(
        influencerId = preferences.influencerId.nullable(),
        continuationToken = localContinuationTokenPrivateFeed,
        pageSize = ITEM_INCREMENT,
        networkPolicy = NetworkPolicy.Cache,
    ).catch { ShowErrorCoroutine(it) }.collect(FeedResourceCollector(this, localIsLoadingMore))
}
