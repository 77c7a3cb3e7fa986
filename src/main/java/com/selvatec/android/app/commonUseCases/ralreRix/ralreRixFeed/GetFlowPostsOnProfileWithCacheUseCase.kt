/*
 * Loads one page of a citizen's profile flow posts by forwarding the continuation token,
 * profileCitizenId and NetworkPolicy to the flow post repository and returning its result as is.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo
import com.selvatec.android.data.NetworkPolicy

/**
 * Get FlowPosts on profile use case
 * @params continuationToken
 * @params profileCitizenId
 * @params policy
 */
class GetFlowPostsOnProfileWithCacheUseCase(
    val repo: IRalreRixRepo
) {
    suspend operator fun invoke(
        continuationToken: String,
        profileCitizenId: String,
        policy: NetworkPolicy
    ) = repo.getRalreRixOnProfileWithCache(continuationToken, profileCitizenId, policy)

}
