/*
 * Writes the available, pending and pledge balances from a balances DTO into the cached funds, one
 * screen key per balance.
 */
package app.feed

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.money.AvailablePendingPledgeBalancesDTO

class PendingBalancesUpdater(private val viewModel: MainFeedViewModel) {
    suspend fun updatePendingBalances(t: AvailablePendingPledgeBalancesDTO?, u: Unit): Unit? {
        // A null DTO writes nothing and returns null; otherwise the returned Unit shows that all
        // three writes ran.
        if (t==null){return null}

        viewModel.updateCachingFundsUseCase(
            CacheKeyScreensEnum.AvailableFunds.name,
            (t.availableBalance ?: "0.00").toDouble()
        )
        viewModel.updateCachingFundsUseCase(
            CacheKeyScreensEnum.PendingFunds.name,
            (t.pendingBalance?: "0.00").toDouble()
        )
        viewModel.updateCachingFundsUseCase(
            CacheKeyScreensEnum.PledgeFunds.name,
            (t.pledgeBalance ?: "0.00").toDouble()
        )
        return Unit
    }
}
