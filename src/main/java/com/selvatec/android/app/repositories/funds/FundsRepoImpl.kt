/*
 * Serves the user's wallet balances: available funds, total earned and donated, and the
 * available/pending/investment overview. Cached reads go through
 * FundsCacheServiceImpl.fetchFromCacheOrSource, which is given a network lambda on the
 * ApiInteractor's user API client, a fixed key, a one-day validity and the caller's NetworkPolicy.
 * Every read flow ends in a catch that emits a "0.00" balance, so collectors get a zero value
 * rather than an exception. Writes pass straight to the cache service.
 */
package com.selvatec.android.app.repositories.funds

import com.selvatec.android.app.commonCacheServices.FundsCacheServiceImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.money.AmountDto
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

class FundsRepoImpl(apiInteractor:ApiInteractor,fundsService:FundsCacheServiceImpl):IFundsRepo {
    var apiInteractor: ApiInteractor =apiInteractor
    private var fundsService: FundsCacheServiceImpl = fundsService


    override suspend fun listenToAvailableFunds(): Flow<Resource<BalanceDTO?>> {

       // The cache is read once, when this suspend function runs; the returned flow emits that
       // single value and completes, so later cache changes are not pushed to collectors.
       return flowOf(Resource.Success(fundsService.getKeyIngoreTimeStamp("AvailableFunds")))
    }

    override suspend fun updateValue(cacheKey: String, newValue: Double) {
         fundsService.updateValue(cacheKey,newValue)
    }

    override suspend fun insertNewValues(cacheKey: String, newValue: Double) {
        fundsService.insertForce(cacheKey,newValue)
    }

    override suspend fun getTotalEarnedAndTotalDonated(policy: NetworkPolicy): Flow<Any?> {
         // Earned and donated totals are cached separately under their own string keys, each valid
         // for Durations.oneday, with the same policy applied to both.
         val totalEarned =  fundsService.fetchFromCacheOrSource(
            key="TotalEarnedFunds",
            expiration = Durations.oneday,
             fetchFunc = {
                 apiInteractor.userApiClient.getTotalEarned(apiVersion = ApiVersions.TOTAL_EARNED.version)
             },
             policy = policy
        ).catch {
            // catch handles only exceptions from the upstream fetch, replacing the failure with a
            // zero balance so the combine below still gets a value from this side.
            emit(Resource.Success(BalanceDTO(amount = AmountDto(value = "0.00"))))
        }

        val totalDonated = fundsService.fetchFromCacheOrSource(
            key = "TotalDonatedFunds",
            expiration = Durations.oneday,
            fetchFunc = {
                apiInteractor.userApiClient.getTotalDonated(apiVersion = ApiVersions.TOTAL_DONATED.version)
            },
            policy = policy
        ).catch {
            emit(Resource.Success(BalanceDTO(amount = AmountDto(value = "0.00"))))
        }

        // combine emits nothing until both flows have emitted at least once, then runs again
        // whenever either one emits.
        return combine(totalEarned,totalDonated){total1, total2 -> total1 to total2 }


    }

    override suspend fun getAvailableFunds(policy: NetworkPolicy): Flow<Resource<BalanceDTO>> {
        return fundsService.fetchFromCacheOrSource(
            key = CacheKeyScreensEnum.AvailableFunds.toString(),
            expiration =  Durations.oneday,
            fetchFunc = {
                apiInteractor.userApiClient.getAvailableFunds(apiVersion = ApiVersions.AVAILABLE_FUNDS.version)
            },
            policy = policy
        ).catch {
                emitAll(flowOf(Resource.Success(BalanceDTO(amount = AmountDto(value = "0.00")))))
        }
    }

    override suspend fun getAvailablePendingPledgeFunds():Flow<AvailablePendingPledgeBalancesDTO?> {
        // There is no cache here: each collection of this flow makes a fresh getWalletOverview
        // call.
        return  flow {
            emit(apiInteractor.userApiClient.getWalletOverview(apiVersion = ApiVersions.WALLET_OVERVIEW.version))
        }.catch {
            // On any failure, all three balances fall back to "0.00" together.
            emitAll(flowOf(
                AvailablePendingPledgeBalancesDTO(
                    availableBalance = "0.00",
                    pendingBalance = "0.00",
                    pledgeBalance ="0.00"
                )
            ))
        }
    }
}
