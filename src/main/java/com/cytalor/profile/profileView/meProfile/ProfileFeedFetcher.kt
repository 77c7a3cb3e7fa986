/*
 * Takes the two fetched feed resources, clears the invalidate flag for my-profile posts and runs
 * the merge flow on the IO dispatcher.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileFeedFetcher(private val model: ProfileViewModel) :
    suspend (Pair<Resource<FeedWithPaginationDto>, Resource<FeedWithPaginationDto>>) -> Unit {
    override suspend fun invoke(feeds: Pair<Resource<FeedWithPaginationDto>, Resource<FeedWithPaginationDto>>) {
        model.preferencesCache.invalidateMyProfilePosts = false
        
        // A resource with null data becomes an empty page with an empty token, so later code sees
        // no posts instead of null.
        val firstDto = feeds.first.data ?: FeedWithPaginationDto(listOf(), "")
        val secondDto = feeds.second.data ?: FeedWithPaginationDto(listOf(), "")
        
        withContext(Dispatchers.IO) {
            FeedMergeFlow(model, firstDto, secondDto).invoke()
        }
    }
}
