/*
 * Fetches a page of random suggested creators from the repository. The caller's paging,
 * cache-screen and network-policy arguments are passed through by name.
 */
package com.selvatec.android.data.domain.relevantUsers.usecase

import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.relevantUsers.repo.IRelevantUsersRepository
import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.map

class GetRandomRelevantCreatorsUseCase(
    private val relevantUsersRepo: IRelevantUsersRepository,
) {
    /**
     * The API version is fixed here from ApiVersions.SUGGESTED_CREATORS, so callers cannot choose
     * it. Paging uses a nullable continuationToken plus size, and the token is forwarded exactly
     * as given.
     */
    suspend operator fun invoke(
        continuationToken: String?,
        size: Int,
        type: CacheKeyScreensEnum,
        policy: NetworkPolicy,
        userId: String,
    ) = relevantUsersRepo.getRandomRelevantCreatorsUseCase(
        continuationToken = continuationToken,
        size = size,
        type = type,
        policy = policy,
        userId = userId,
        version = ApiVersions.SUGGESTED_CREATORS.version
    ).map {
        @Suppress("UNCHECKED_CAST")
        it as Resource<SuggestedCreatorsDto>
    }
}
