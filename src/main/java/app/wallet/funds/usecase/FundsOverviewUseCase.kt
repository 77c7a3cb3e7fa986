/*
 * The wallet overview with the earned and donated totals, under the caller's network policy.
 */
package app.wallet.funds.usecase

import app.wallet.funds.FundsRepository
import com.selvatec.android.data.NetworkPolicy

class FundsOverviewUseCase(private val repository: FundsRepository) {
    suspend fun fetch(policy: NetworkPolicy) = repository.getFundsOverview(policy)
}
