/*
 * Gets the total earned and total donated amounts from the funds repository, passing the given
 * network policy through unchanged.
 */
package com.selvatec.android.app.commonUseCases.funds

import com.selvatec.android.app.repositories.funds.IFundsRepo
import com.selvatec.android.data.NetworkPolicy

class GetTotalDonatedAndTotalEarnedUseCase(private val fundsRepo: IFundsRepo) {
    suspend operator fun invoke(policy: NetworkPolicy) =
        fundsRepo.getTotalEarnedAndTotalDonated(policy)
}
