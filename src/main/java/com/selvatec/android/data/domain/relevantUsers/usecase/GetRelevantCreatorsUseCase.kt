/*
 * Loads relevant creators for a user by handing the cache-screen key, network policy and user id
 * to the repository.
 */
package com.selvatec.android.data.domain.relevantUsers.usecase

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.relevantUsers.repo.IRelevantUsersRepository
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.map
import mapper.RelevantUserMapper
import mapper.RelevantUserMapper.mapData
import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.MyRelevantCreatorsDto

class GetRelevantCreatorsUseCase(
    private val relevantUsersRepo: IRelevantUsersRepository,
) {
    /**
     * Calls getMyRelevantCreatorsUseCase, while the citizens counterpart calls
     * getRelevantCitizensUseCase.
     */
    suspend operator fun invoke(type: CacheKeyScreensEnum, policy: NetworkPolicy, userId: String) =
        relevantUsersRepo.getMyRelevantCreatorsUseCase(type, policy, userId).map { resource ->
            @Suppress("UNCHECKED_CAST")
            (resource as Resource<MyRelevantCreatorsDto>).mapData { it.citizens.orEmpty().map(RelevantUserMapper::fromDomainCreator) }
        }
}
