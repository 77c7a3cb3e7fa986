/*
 * Loads one page of posts for the current hashtag and publishes them through showPosts, either
 * replacing the shown list or appending to it. With the network policy, the cached feed entry for
 * this hashtag is deleted before the fetch starts.
 */
package com.mirerio.searchscreen.hashtagFeed

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.quiz.UserContentItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import timber.log.Timber

suspend fun HashTagFeedViewModel.loadHashtagPostsHttpCall(
    networkPolicy: NetworkPolicy,
    continuationToken: String,
    loadMore: Boolean
) {
    if (networkPolicy == NetworkPolicy.Network) {
        // Delete feed cache; failures are ignored
        flow {
            // The cache key joins the enum name with the hashtag, so HashtagFeedItems and "cats"
            // give "HashtagFeedItemscats".
            deleteCacheKeyItemUseCase("${CacheKeyScreensEnum.HashtagFeedItems.name}${getHashtag()}")
            emit(Unit)
        }.catch { }.collect { }
    }
    // Pages are requested 30 items at a time.
    getHashtagFeedUseCase(
        hashTag = hashtagState.stateCurrentValue.hashtag,
        continuationToken = continuationToken,
        size = 30,
        type = CacheKeyScreensEnum.HashtagFeedItems,
        policy = networkPolicy
    ).catch {
        // Failures are only logged, and nothing is published.
        Timber.e("Search hashtags failed")
    }.collectLatest { result ->
        result.data?.let { dto ->
            val items: List<UserContentItem> =
                dto.posts?.asSequence()?.map { it.convertFeedTileDtoToUserContentItem() }?.toList() ?: emptyList()
            // A result with null data is skipped, and null posts give an empty page.
            if (!loadMore) {
                showPosts(
                    items,
                    HashtagEvent.ItemsLoaded,
                    dto.continuationToken ?: "",
                )
            } else {
                // Appends the new page to a copy of the current items, so 30 existing plus 30
                // fetched gives 60.
                val currentList = hashtagState.stateCurrentValue.itemsList.toMutableList()
                currentList.addAll(items)
                showPosts(
                    currentList,
                    HashtagEvent.LoadMore,
                    dto.continuationToken ?: "",
                )
            }
        }
    }
}
