/*
 * Gives a count of unseen requests for one screen cache key as a flow of integers, which comes
 * straight from the repository.
 */
package com.selvatec.android.app.commonUseCases.profilePosts

import com.selvatec.android.app.repositories.profilePosts.IProfileActionsRepo
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.CountResponse
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

class GetUnseenRequestsUseCase(val repo: IProfileActionsRepo) {
    suspend operator fun invoke(type: CacheKeyScreensEnum, policy: NetworkPolicy): Flow<Resource<CountResponse>> {
        return repo.getUnseenRequests(type, policy)
    }
}
