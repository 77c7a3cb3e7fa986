/*
 * Writes the available, pending and pledge balances from a balances DTO into the cached funds, one
 * screen key per balance.
 */
package app.feed

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.money.AvailablePendingPledgeBalancesDTO

class PendingBalancesUpdater(private val viewModel: MainFeedViewModel) {
    suspend fun updatePendingBalances(balances: AvailablePendingPledgeBalancesDTO?, u: Unit): Unit? {
        // A null DTO writes nothing and returns null; otherwise the returned Unit shows that all
        // three writes ran.
        if (balances==null){return null}

        viewModel.updateCachingFundsUseCase(
            CacheKeyScreensEnum.AvailableFunds.name,
            (balances.availableBalance ?: "0.00").toDouble()
        )
        viewModel.updateCachingFundsUseCase(
            CacheKeyScreensEnum.PendingFunds.name,
            (balances.pendingBalance?: "0.00").toDouble()
        )
        viewModel.updateCachingFundsUseCase(
            CacheKeyScreensEnum.PledgeFunds.name,
            (balances.pledgeBalance ?: "0.00").toDouble()
        )
        return Unit
    }
}
