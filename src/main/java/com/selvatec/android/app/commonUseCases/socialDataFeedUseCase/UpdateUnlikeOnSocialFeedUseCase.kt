/*
 * Marks a post as unliked through the social-data repository right inside the suspend call, with
 * no flow and no cache clearing.
 */
package com.selvatec.android.app.commonUseCases.socialDataFeedUseCase

import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository

class UpdateUnlikeOnSocialFeedUseCase(
    private val socialDataRepo: ISocialDataRepository,
) {

    suspend operator fun invoke(postId: String) {
       socialDataRepo.updateDidUnlike(postId)
    }
}
