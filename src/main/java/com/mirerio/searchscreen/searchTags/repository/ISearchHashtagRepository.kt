/*
 * Declares the hashtag source the use cases depend on: a paged text search, plus trending and
 * popular lists fetched under a cache key with a network policy.
 */
package com.mirerio.searchscreen.searchTags.repository

import com.selvatec.android.data.HashTagsResponse
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.HashTag
import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.Flow

interface ISearchHashtagRepository {

    suspend fun searchHashtags(hashtag: String, offset: Int, limit: Int): Flow<HashTagsResponse>

    suspend fun getTrendingHashtags(key: CacheKeyScreensEnum, policy: NetworkPolicy): Flow<Resource<List<HashTag>>>

    suspend fun getPopularHashtags(key: CacheKeyScreensEnum, policy: NetworkPolicy): Flow<Resource<List<HashTag>>>

}
