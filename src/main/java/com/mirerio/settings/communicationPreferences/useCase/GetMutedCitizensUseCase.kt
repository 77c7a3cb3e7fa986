/*
 * Passes a paged, cache-keyed request for muted citizens through to the repository unchanged.
 */
package com.mirerio.settings.communicationPreferences.useCase

import com.mirerio.settings.communicationPreferences.repository.ICommsPreferncesRepository
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy

class GetMutedCitizensUseCase constructor(private val repo: ICommsPreferncesRepository) {
    /**
     * Callers write useCase(offset, limit, key, policy); offset and limit are not range-checked
     * here, so zero or negative values reach the repository as given.
     */
    suspend operator fun invoke(offset: Int,
                                limit: Int,
                                key: CacheKeyScreensEnum,
                                policy: NetworkPolicy) = repo.getMutedCitizens(offset,limit,key,policy)
}
