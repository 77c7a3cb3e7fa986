/*
 * Fetches private profile items for one request through the repository, passing the paging and
 * network-policy arguments through unchanged.
 */
package com.selvatec.android.app.commonUseCases.profilePosts

import com.selvatec.android.app.repositories.profilePosts.IProfileActionsRepo
import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.Flow

class GetPrivateProfilePostsUseCase(val repo: IProfileActionsRepo) {
    suspend operator fun invoke(
        requestId: String,
        continuation: String,
        size: Int,
        policy: NetworkPolicy
    ): Flow<*> {
        // The flow's element type is not fixed here, so collectors rely on what the repository
        // emits.
        return this.repo.getPrivateProfileItems(
            requestId,
            continuation,
            size,
            policy
        )
    }
}
