/*
 * Loads one page of relevant citizens for a given profile. It delegates to the repository with
 * offset-based paging and the caller's cache and network settings.
 */
package com.selvatec.android.data.domain.relevantUsers.usecase

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.relevantUsers.repo.IRelevantUsersRepository
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.map
import mapper.RelevantUserMapper
import mapper.RelevantUserMapper.mapData
import com.selvatec.android.data.domain.relevantUsers.relevantCitizens.DomainRelevantCitizenResponse

class GetUserRelevantCitizensUseCase(
    private val relevantUsersRepo: IRelevantUsersRepository,
) {
    /**
     * Paging here uses offset and limit rather than a continuation token. All five values go
     * through positionally, so their order must match the repository.
     */
    suspend operator fun invoke(
        profileId: String,
        offset: Int,
        limit: Int,
        type: CacheKeyScreensEnum,
        policy: NetworkPolicy
    ) = relevantUsersRepo.getUserRelevantCitizensUseCase(profileId, offset, limit, type, policy).map { resource ->
        @Suppress("UNCHECKED_CAST")
        (resource as Resource<DomainRelevantCitizenResponse>).mapData { it.citizenList.map(RelevantUserMapper::mapCitizen) }
    }
}
