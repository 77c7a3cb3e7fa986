/*
 * Loads one page of private profile posts from the cache, starting at the given continuation
 * token, and passes each emitted resource to FeedResourceCollector.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.extension.nullable
import kotlinx.coroutines.flow.catch

internal suspend fun ProfileViewModel.FetchPrivatePostsCoroutine(
    continuationTokenPrivateFeed: String,
    isLoadingMore: Boolean
) {
    val localContinuationTokenPrivateFeed = continuationTokenPrivateFeed
    val localIsLoadingMore = isLoadingMore
    (getPrivateProfilePostsUseCase(
        preferences.influencerId.nullable(),
        localContinuationTokenPrivateFeed,
        getITEM_INCREMENT(),
        NetworkPolicy.Cache,
    ) as Flow<Resource<FeedWithPaginationDto>>).catch { ShowErrorCoroutine(it) }.collect(FeedResourceCollector(this, localIsLoadingMore))
}
