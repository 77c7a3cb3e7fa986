/*
 * Declares suspend operations for reading available, pending-pledge and total earned/donated
 * funds, some honoring a NetworkPolicy, plus writing a Double under a cache key.
 */
package com.selvatec.android.app.repositories.funds

import Xc.f_2
import com.selvatec.android.data.NetworkPolicy

interface IFundsRepo {

    suspend fun getAvailableFunds(policy: NetworkPolicy): f_2<*>
    suspend fun listenToAvailableFunds(): f_2<*>
    suspend fun getTotalEarnedAndTotalDonated(policy: NetworkPolicy): f_2<*>
    suspend fun getAvailablePendingPledgeFunds(): f_2<*>
    suspend fun updateValue(cacheKey: String, newValue: Double)
    suspend fun insertNewValues(cacheKey: String, newValue: Double)
}
