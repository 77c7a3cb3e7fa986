/*
 * Passes an influencer ID and the new follow values to the repository, and both values are plain
 * integers with no range checks here.
 */
package com.selvatec.android.app.commonUseCases.socialDataFeedUseCase

import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository

class UpdateFollowOnSocialDataFeedUseCase(
    private var socialDataRepo: ISocialDataRepository
) {
    suspend operator fun invoke(influencerId: String, newDidFollow: Int, newShowFollowingButton: Int) {
        socialDataRepo.updateDidFollow(
            influencerId,
            newDidFollow,
            newShowFollowingButton
        )
    }
}
