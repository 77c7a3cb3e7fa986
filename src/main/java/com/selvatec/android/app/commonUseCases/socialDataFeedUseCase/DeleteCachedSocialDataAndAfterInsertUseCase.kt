/*
 * Wraps a repository call for one post and influencer in a cold flow, so the work waits until the
 * flow is collected.
 */
package com.selvatec.android.app.commonUseCases.socialDataFeedUseCase

import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteCachedSocialDataAndAfterInsertUseCase(
    private var networkSocialDataRepo: ISocialDataRepository
) {

    // The flow emits nothing; collecting it only runs the repository call
    operator fun invoke(
        postId: String,
        influencerId: String
    ): Flow<Unit> = flow {
        // This call runs again on every collection, and `invoke` itself never suspends.
        networkSocialDataRepo.getSocialDataAndDeletingTheDataFromCache(
            postId,
            influencerId
        )
    }
}
