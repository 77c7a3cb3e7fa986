/*
 * Hands a whole list of post IDs to the repository in one call so those posts can be dropped from
 * the social data feed.
 */
package com.selvatec.android.app.commonUseCases.socialDataFeedUseCase

import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository

class DeleteSomePostsOfSocialDataFeedUseCase(
    private var socialDataRepo: ISocialDataRepository
) {
    suspend operator fun invoke(postsId: List<String>) {
        socialDataRepo.deleteSomePostsOfSocialDataFeed(postsId)
    }
}
