/*
 * Builds wallet balance snapshots from two sources: balances cached through FundsCacheServiceImpl,
 * and a live wallet overview from the user API. listenWalletFunds reads five cached amounts and
 * zips them into one WalletFundsData. getFundsOverview fetches the overview with earned and
 * donated totals, writes available, pledge and pending back under the same cache keys that
 * listenWalletFunds reads, then emits the merged result. A failing source is swapped for a "0.00"
 * balance, so a single failed balance does not error the whole flow.
 */
package app.wallet.funds

import com.selvatec.android.app.commonCacheServices.FundsCacheServiceImpl
import com.selvatec.android.app.commonUseCases.funds.ListenAvailableFundsUseCase
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.WalletFundsData
import com.selvatec.android.data.money.AmountDto
import com.selvatec.android.data.money.AmountSmallestUnitDto
import com.selvatec.android.data.money.AvailablePendingPledgeBalancesDTO
import com.selvatec.android.data.money.BalanceDTO
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.utils.Durations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

class WalletFundsRepositoryImpl(
    private val apiInteractor: ApiInteractor,
    private val fundsService: FundsCacheServiceImpl,
    private val listenAvailableFundsCacheUseCase: ListenAvailableFundsUseCase) :
    FundsRepository {
    override suspend fun listenWalletFunds(): Flow<WalletFundsData> {
        // Each getter returns a one-item flowOf, and zip pairs items by position, so this yields a
        // single (pending, pledge) pair. Each catch replaces an error from its flow with a zero
        // balance.
        val pendingPledgeFunds =
            getPendingFunds().catch {
                emitAll(flowOf(Resource.Success(BalanceDTO(AmountDto("0.00")))))
            }.zip(
                getPledgeFunds().catch {
                    emitAll(flowOf(Resource.Success(BalanceDTO(AmountDto("0.00")))))
                },
            ) { pending, pledge ->
                pending to pledge
            }
        // Produces Triple((pending, pledge), donated, earned), which is why the mapper below reads
        // pending as l.first.first and earned as l.third.
        val availableDonatedFunds =
            pendingPledgeFunds.zip(
                getTotalDonatedFunds().catch {
                    emitAll(flowOf(Resource.Success(BalanceDTO(AmountDto("0.00")))))
                },
            ) { a, b ->
                a to b
            }.zip(
                getTotalEarnedFunds().catch {
                    emitAll(flowOf(Resource.Success(BalanceDTO(AmountDto("0.00")))))
                },
            ) { (a, b), c -> Triple(a, b, c) }

        // zip stops when either side completes, and the left side emits once, so this flow emits
        // at most one snapshot even if the available-funds use case keeps emitting.
        val allFundsFlow =
            availableDonatedFunds.zip(
                listenAvailableFundsCacheUseCase().catch {
                    emitAll(flowOf(Resource.Success(BalanceDTO(AmountDto("0.00")))))
                },
            ) { l, r ->
                val available = r.data?.amount?.value ?: "0.00"
                val pending = l.first.first.data?.amount?.value ?: "0.00"
                val pledge = l.first.second.data?.amount?.value ?: "0.00"
                val earned = l.third.data?.amount?.value ?: "0.00"
                val donated = l.second.data?.amount?.value ?: "0.00"
                WalletFundsData(
                    availableFunds = available,
                    pendingFunds = pending,
                    totalEarned = earned,
                    totalDonated = donated,
                    pledgeFunds = pledge,
                )
            }
        return allFundsFlow
    }

    /**
     * Unlike listenWalletFunds, the overview is requested from the network on every collection.
     * Earned and donated go through fetchFromCacheOrSource with a Durations.oneday lifetime and
     * the caller's networkPolicy.
     */
    override suspend fun getFundsOverview(networkPolicy: NetworkPolicy): Flow<WalletFundsData> {
        val overviewFlow =
            flow<AvailablePendingPledgeBalancesDTO?> {
                emit(apiInteractor.userApiClient.getWalletOverview(ApiVersions.WALLET_OVERVIEW.version))
            }.catch {
                // A failed overview call becomes null: nothing is cached and its three balances show "0.00".
                emit(null)
            }
        val earnedFlow =
            fundsService.fetchFromCacheOrSource(
                CacheKeyScreensEnum.TotalEarnedFunds.name,
                Durations.oneday,
                { apiInteractor.userApiClient.getTotalEarned(ApiVersions.TOTAL_EARNED.version) },
                networkPolicy,
            ).catch {
                emit(Resource.Success(BalanceDTO(AmountDto("0.00"))))
            }
        val donatedFlow =
            fundsService.fetchFromCacheOrSource(
                CacheKeyScreensEnum.TotalDonatedFunds.name,
                Durations.oneday,
                { apiInteractor.userApiClient.getTotalDonated(ApiVersions.TOTAL_DONATED.version) },
                networkPolicy,
            ).catch {
                emit(Resource.Success(BalanceDTO(AmountDto("0.00"))))
            }

        // combine emits again whenever any of the three flows produces a new value after each has
        // emitted once, and every emission with a fetched overview repeats the three cache writes below.
        return overviewFlow.combine(earnedFlow) { overview, earned ->
            overview to earned
        }.combine(donatedFlow) { (overview, earned), donated ->
            if (overview != null) {
            cacheBalance(
                CacheKeyScreensEnum.AvailableFunds.name,
                overview.availableBalance?.toDouble() ?: 0.0,
            )
            cacheBalance(
                CacheKeyScreensEnum.PledgeFunds.name,
                overview.pledgeBalance?.toDouble() ?: 0.0,
            )
            cacheBalance(
                CacheKeyScreensEnum.PendingFunds.name,
                overview.pendingBalance?.toDouble() ?: 0.0,
            )
            }
            // Returns the API's strings, not the doubles written above, so text such as "12.50"
            // keeps its form while the cache holds 12.5.
            WalletFundsData(
                availableFunds = overview?.availableBalance ?: "0.00",
                pendingFunds = overview?.pendingBalance ?: "0.00",
                pledgeFunds = overview?.pledgeBalance ?: "0.00",
                totalEarned = earned.data?.amount?.value ?: "0.00",
                totalDonated = donated.data?.amount?.value ?: "0.00",
            )
        }
    }

    /**
     * Forwards the amount to the PMC payout endpoint; unlike the balance flows, any error reaches
     * the caller.
     */
    override suspend fun payoutViaPmc(dto: AmountSmallestUnitDto) {
        apiInteractor.userApiClient.payoutViaPmc(ApiVersions.PAYOUTS_PMC.version, dto)
    }

    suspend fun cacheBalance(
        key: String,
        balance: Double) {
        // insertForce is used for every balance write, so each call writes the value under the
        // given key.
        fundsService.insertForce(key, balance)
    }

    /**
     * Reads the cached pending balance without checking its age, so an old value is still
     * returned. The read happens when this is called, not when the flow is collected, and the flow
     * then emits that one value.
     */
    suspend fun getPendingFunds(): Flow<Resource<BalanceDTO>> {
        val balance = fundsService.getKeyIngoreTimeStamp(CacheKeyScreensEnum.PendingFunds.name)
        return flowOf(Resource.Success(balance))
    }

    suspend fun getPledgeFunds(): Flow<Resource<BalanceDTO>> {
        val balance = fundsService.getKeyIngoreTimeStamp(CacheKeyScreensEnum.PledgeFunds.name)
        return flowOf(Resource.Success(balance))
    }

    /**
     * Reads the same key that getFundsOverview fills through fetchFromCacheOrSource.
     */
    suspend fun getTotalDonatedFunds(): Flow<Resource<BalanceDTO>> {
        val balance = fundsService.getKeyIngoreTimeStamp(CacheKeyScreensEnum.TotalDonatedFunds.name)
        return flowOf(Resource.Success(balance))
    }

    suspend fun getTotalEarnedFunds(): Flow<Resource<BalanceDTO>> {
        val balance = fundsService.getKeyIngoreTimeStamp(CacheKeyScreensEnum.TotalEarnedFunds.name)
        return flowOf(Resource.Success(balance))
    }
}
