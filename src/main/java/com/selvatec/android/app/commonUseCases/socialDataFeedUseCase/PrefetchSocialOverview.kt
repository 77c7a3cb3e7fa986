/*
 * Hands prefetching of a post's social overview to the repository's request-if-null-or-expired
 * call, so that call decides whether a request is needed.
 */
package com.selvatec.android.app.commonUseCases.socialDataFeedUseCase

import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository

class PrefetchSocialOverview(private var networkSocialDataRepo: ISocialDataRepository) {
    suspend operator fun invoke(postId: String, influencerId: String) {
        networkSocialDataRepo.requestIfIsNullOrExpired(
            postId,
            influencerId
        )
    }
}
