/*
 * Reads social data for one post and influencer through the repository and returns the flow
 * untyped, so callers must interpret the values it emits.
 */
package com.selvatec.android.app.commonUseCases.socialDataFeedUseCase

import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity

class GetLocallySocialDataFeedUseCase(
    private var socialDataRepo: ISocialDataRepository
) {
    suspend operator fun invoke(
        postId: String,
        influencerId: String
    ): Flow<FeedSocialDataDomainEntity?> {
        return socialDataRepo.getSocialData(
            postId,
            influencerId
        )
    }
}
