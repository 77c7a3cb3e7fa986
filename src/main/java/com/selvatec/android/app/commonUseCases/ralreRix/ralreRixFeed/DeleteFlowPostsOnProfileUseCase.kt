/*
 * Deletes the cached flow-post feed of one influencer's profile, passing influencerId and the
 * CacheKeyScreensEnum cache name straight to the flow post repository.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo
import com.selvatec.android.data.CacheKeyScreensEnum

/**
 * Delete FlowPosts on profile use case
 * @params influencerId
 * @params cacheName
 */
class DeleteFlowPostsOnProfileUseCase(
    val repo: IRalreRixRepo
) {
    suspend operator fun invoke(
        influencerId: String,
        cacheName: CacheKeyScreensEnum
    ) {
        repo.deleteRalreRixFeedOnProfile(influencerId, cacheName)
    }
}
