/*
 * The wallet's balances as last cached.
 */
package app.wallet.funds.usecase

import app.wallet.funds.FundsRepository

class FundsUseCase(private val repository: FundsRepository) {
    suspend fun getFunds() = repository.listenWalletFunds()
}
