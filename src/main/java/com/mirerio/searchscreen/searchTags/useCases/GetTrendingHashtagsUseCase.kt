/*
 * Exposes the trending-hashtag lookup as a callable object. It passes the cache key and network
 * policy to the repository unchanged and returns the repository's flow.
 */
package com.mirerio.searchscreen.searchTags.useCases

import com.selvatec.android.network.utils.Resource
import com.mirerio.searchscreen.searchTags.repository.ISearchHashtagRepository
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.HashTag
import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.Flow

class GetTrendingHashtagsUseCase(
    private val hashtagsRepo : ISearchHashtagRepository
) {
    suspend operator fun invoke(params: CacheKeyScreensEnum, networkPolicy: NetworkPolicy) : Flow<Resource<List<HashTag>>>{
        return hashtagsRepo.getTrendingHashtags(params, networkPolicy)
    }
}
