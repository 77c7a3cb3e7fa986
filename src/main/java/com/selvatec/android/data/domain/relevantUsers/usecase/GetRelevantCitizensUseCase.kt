/*
 * Loads relevant citizens for a user by delegating to the repository with the given cache-screen
 * key and network policy.
 */
package com.selvatec.android.data.domain.relevantUsers.usecase

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.relevantUsers.repo.IRelevantUsersRepository
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.map
import mapper.RelevantUserMapper
import mapper.RelevantUserMapper.mapData
import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.MyRelevantCitizensDto

class GetRelevantCitizensUseCase(
    private val relevantUsersRepo: IRelevantUsersRepository,
) {
    /**
     * The arguments are passed positionally, so their order must match the repository method's
     * parameters.
     */
    suspend operator fun invoke(type: CacheKeyScreensEnum, policy: NetworkPolicy, userId: String) =
        relevantUsersRepo.getRelevantCitizensUseCase(type, policy, userId).map { resource ->
            @Suppress("UNCHECKED_CAST")
            (resource as Resource<MyRelevantCitizensDto>).mapData { it.citizens.orEmpty().map(RelevantUserMapper::mapCitizen) }
        }
}
