/*
 * Returns the funds repository's listener result for available funds unchanged, suspending until
 * the repository returns.
 */
package com.selvatec.android.app.commonUseCases.funds

import com.selvatec.android.app.repositories.funds.IFundsRepo

class ListenAvailableFundsUseCase(private val fundsRepo: IFundsRepo) {
    suspend operator fun invoke() = fundsRepo.listenToAvailableFunds()
}
