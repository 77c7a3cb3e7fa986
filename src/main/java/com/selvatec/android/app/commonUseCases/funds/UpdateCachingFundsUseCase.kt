/*
 * Writes a new funds value under the given cache key through the funds repository, and returns
 * nothing to the caller.
 */
package com.selvatec.android.app.commonUseCases.funds

import com.selvatec.android.app.repositories.funds.IFundsRepo

class UpdateCachingFundsUseCase(private val fundsRepo: IFundsRepo) {
    suspend operator fun invoke(cacheKey: String, newValue: Double) {
        fundsRepo.insertNewValues(cacheKey,newValue)
    }
}
