/*
 * Declares how one page of a hashtag's posts is fetched as a flow, selected by continuation token
 * and cache screen type under a network policy.
 */
package com.mirerio.searchscreen.hashtagFeed.repo

import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.NetworkPolicy

interface IHashtagFeedRepo {
    suspend fun getHashtagPosts(
        hashTag : String,
        continuationToken : String,
        size : Int,
        type : CacheKeyScreensEnum,
        policy : NetworkPolicy
    ) : Flow<Resource<FeedWithPaginationDto>>
}
