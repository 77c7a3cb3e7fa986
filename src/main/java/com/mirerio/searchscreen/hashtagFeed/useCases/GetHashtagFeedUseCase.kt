/*
 * Forwards a hashtag feed request to the hashtag feed repository and returns its flow unchanged,
 * with no logic of its own.
 */
package com.mirerio.searchscreen.hashtagFeed.useCases

import com.mirerio.searchscreen.hashtagFeed.repo.IHashtagFeedRepo
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy

/**
 * Get the feed of posts for a hashtag.
 */
class GetHashtagFeedUseCase(val repo: IHashtagFeedRepo) {
    /**
     * Arguments keep the order of getHashtagPosts, and the repository builds its cache key from
     * type, hashTag and continuationToken.
     */
    suspend operator fun invoke(
        hashTag: String,
        continuationToken: String,
        size: Int,
        type: CacheKeyScreensEnum,
        policy: NetworkPolicy
    ) = repo.getHashtagPosts(hashTag, continuationToken, size, type, policy)
}
