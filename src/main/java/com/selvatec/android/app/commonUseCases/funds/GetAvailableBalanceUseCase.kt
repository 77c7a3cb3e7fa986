/*
 * Reads the available funds from the funds repository, passing the caller's network policy through
 * unchanged.
 */
package com.selvatec.android.app.commonUseCases.funds

import com.selvatec.android.app.repositories.funds.IFundsRepo
import com.selvatec.android.data.NetworkPolicy

class GetAvailableBalanceUseCase(private val fundsRepo: IFundsRepo) {
    suspend operator fun invoke(policy: NetworkPolicy) = fundsRepo.getAvailableFunds(policy)
}
