/*
 * Passes a post ID to the repository's add-comment-count call for the social data feed, and does
 * nothing else.
 */
package com.selvatec.android.app.commonUseCases.socialDataFeedUseCase

import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository

class AddCommentCountOnSocialDataFeedUseCase(
    private var socialDataRepo: ISocialDataRepository
) {
    suspend operator fun invoke(postId: String) {
        socialDataRepo.addCommentCountOnSocialDataFeed(postId)
    }
}
