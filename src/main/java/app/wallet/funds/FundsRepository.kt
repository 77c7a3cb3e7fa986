/*
 * The wallet screen's funds: the cached balances, the overview fetched from the backend, and the
 * PMC payout.
 */
package app.wallet.funds

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.WalletFundsData
import com.selvatec.android.data.money.AmountSmallestUnitDto
import kotlinx.coroutines.flow.Flow

interface FundsRepository {
    suspend fun listenWalletFunds(): Flow<WalletFundsData>
    suspend fun getFundsOverview(networkPolicy: NetworkPolicy): Flow<WalletFundsData>
    suspend fun payoutViaPmc(dto: AmountSmallestUnitDto)
}
