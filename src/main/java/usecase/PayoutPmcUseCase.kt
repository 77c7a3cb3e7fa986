/*
 * Pays the amount from the balance towards the citizen's phone bill (the PMC payout); any error
 * reaches the caller.
 */
package usecase

import app.wallet.funds.FundsRepository
import com.selvatec.android.data.money.AmountSmallestUnitDto

class PayoutPmcUseCase(private val repository: FundsRepository) {
    suspend operator fun invoke(amount: AmountSmallestUnitDto) = repository.payoutViaPmc(amount)
}
