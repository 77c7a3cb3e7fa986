/*
 * Loads one page of relevant creators for a given profile, delegating to the repository with
 * offset paging and the caller's cache and network settings.
 */
package com.selvatec.android.data.domain.relevantUsers.usecase

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.relevantUsers.repo.IRelevantUsersRepository
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.map
import mapper.RelevantUserMapper
import mapper.RelevantUserMapper.mapData
import com.selvatec.android.data.domain.relevantUsers.relevantCreators.DomainRelevantCreatorResponse

class GetUserRelevantCreatorsUseCase(
    private val relevantUsersRepo: IRelevantUsersRepository,
) {
    /**
     * Mirrors the citizens version: offset and limit define the page, and the arguments are
     * forwarded positionally in repository order.
     */
    suspend operator fun invoke(
        profileId: String,
        offset: Int,
        limit: Int,
        type: CacheKeyScreensEnum,
        policy: NetworkPolicy
    ) = relevantUsersRepo.getUserRelevantCreatorsUseCase(profileId, offset, limit, type, policy).map { resource ->
        @Suppress("UNCHECKED_CAST")
        (resource as Resource<DomainRelevantCreatorResponse>).mapData { it.creatorList.map(RelevantUserMapper::fromDomainCreator) }
    }
}
