/*
 * Fetches the available, pending and pledge funds together from the funds repository, with no
 * network policy.
 */
package com.selvatec.android.app.commonUseCases.funds

import com.selvatec.android.app.repositories.funds.IFundsRepo

class GetWalletOverviewUseCase(private val fundsRepo: IFundsRepo) {
    suspend operator fun invoke() =
        fundsRepo.getAvailablePendingPledgeFunds()
}
