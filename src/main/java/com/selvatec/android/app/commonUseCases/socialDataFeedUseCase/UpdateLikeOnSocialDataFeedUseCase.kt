/*
 * Passes a post ID to the repository's like-update call with no new like value, so the repository
 * chooses the change it makes.
 */
package com.selvatec.android.app.commonUseCases.socialDataFeedUseCase

import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository

class UpdateLikeOnSocialDataFeedUseCase(
    private var socialDataRepo: ISocialDataRepository
) {
    suspend operator fun invoke(postId: String) {
        socialDataRepo.updateDidLike(postId)
    }
}
