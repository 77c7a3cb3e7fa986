/*
 * Passes a post ID to the repository's remove-comment-count call for the social data feed, and
 * returns nothing.
 */
package com.selvatec.android.app.commonUseCases.socialDataFeedUseCase

import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository

class RemoveCommentCountOnSocialDataUseCase(
    private var socialDataRepo: ISocialDataRepository
) {
    suspend operator fun invoke(postId: String) {
        socialDataRepo.removeCommentCountOnSocialDataFeed(postId)
    }
}
