/*
 * Fetches public profile items for one request through the repository, passing the same paging and
 * policy arguments through unchanged.
 */
package com.selvatec.android.app.commonUseCases.profilePosts

import com.selvatec.android.app.repositories.profilePosts.IProfileActionsRepo
import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.Flow

class GetPublicProfilePostsUseCase(val repo: IProfileActionsRepo) {
    suspend operator fun invoke(
        requestId: String,
        continuationToken: String,
        itemIncrement: Int,
        policy: NetworkPolicy
    ): Flow<*> {
        // The continuation token and item increment reach the repository exactly as given, because
        // nothing here checks them.
        return repo.getPublicProfileItems(
            requestId,
            continuationToken,
            itemIncrement,
            policy
        )
    }
}
