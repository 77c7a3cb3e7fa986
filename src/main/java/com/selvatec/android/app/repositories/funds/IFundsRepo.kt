/*
 * Declares suspend operations for reading available, pending-pledge and total earned/donated
 * funds, some honoring a NetworkPolicy, plus writing a Double under a cache key.
 */
package com.selvatec.android.app.repositories.funds

import kotlinx.coroutines.flow.Flow
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.money.AvailablePendingPledgeBalancesDTO
import com.selvatec.android.data.money.BalanceDTO
import com.selvatec.android.network.utils.Resource

interface IFundsRepo {

    suspend fun getAvailableFunds(policy: NetworkPolicy): Flow<Resource<BalanceDTO>>
    suspend fun listenToAvailableFunds(): Flow<Resource<BalanceDTO?>>
    suspend fun getTotalEarnedAndTotalDonated(policy: NetworkPolicy): Flow<*>
    suspend fun getAvailablePendingPledgeFunds(): Flow<AvailablePendingPledgeBalancesDTO?>
    suspend fun updateValue(cacheKey: String, newValue: Double)
    suspend fun insertNewValues(cacheKey: String, newValue: Double)
}
