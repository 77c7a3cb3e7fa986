/*
 * Writes the reduced available-funds value into the funds repository after a redeem.
 */
package com.selvatec.android.app.commonUseCases.cacheKeyUseCase

import com.selvatec.android.app.repositories.funds.IFundsRepo

/**
 * Update the cached available funds after a redeem
 */
class UpdateAvailableFundsAfterRedeemCacheUseCase(private val repo: IFundsRepo) {
    suspend operator fun invoke(moneyToSend: Double, oldValue: Double) {
        // The stored value is oldValue minus moneyToSend under the AvailableFunds key, e.g. 50.0
        // and 20.0 store 30.0.
        repo.updateValue(
            "AvailableFunds",
            oldValue - moneyToSend
        )
    }
}
