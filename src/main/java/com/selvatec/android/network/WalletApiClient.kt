/*
 * Declares Retrofit suspend calls for a citizen's wallet: an overview, four balance totals, a
 * paged list of active pledges and revoking a single pledge. Every path starts with v plus the
 * apiVersion the caller supplies, so passing "1" yields eightpaymentsapi/v1/... for each call.
 */
package com.selvatec.android.network

import com.selvatec.android.data.money.ActivePledgeDto
import com.selvatec.android.data.money.AvailablePendingPledgeBalancesDTO
import com.selvatec.android.data.money.BalanceDTO
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WalletApiClient {
    @GET("eightpaymentsapi/v{apiVersion}/citizens/wallet-overview")
    suspend fun getWalletOverview(
        @Path("apiVersion") apiVersion: String
    ): AvailablePendingPledgeBalancesDTO

    @GET("eightpaymentsapi/v{apiVersion}/citizens/payments/available-funds")
    suspend fun getAvailableFunds(
        @Path("apiVersion") apiVersion: String
    ): BalanceDTO

    @GET("eightpaymentsapi/v{apiVersion}/citizens/payments/incoming-funds")
    suspend fun getIncomingFunds(
        @Path("apiVersion") apiVersion: String
    ): BalanceDTO

    @GET("eightpaymentsapi/v{apiVersion}/citizens/payments/total-donated")
    suspend fun getTotalDonated(
        @Path("apiVersion") apiVersion: String
    ): BalanceDTO

    @GET("eightpaymentsapi/v{apiVersion}/citizens/payments/total-earned")
    suspend fun getTotalEarned(
        @Path("apiVersion") apiVersion: String
    ): BalanceDTO

    /**
     * offset and limit go into the query string, so offset 20 and limit 10 add ?offset=20&limit=10
     * to the request.
     */
    @GET("eightpaymentsapi/v{apiVersion}/citizens/pledges")
    suspend fun getActivePledges(
        @Path("apiVersion") apiVersion: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): ActivePledgeDto

    /**
     * The pledge id fills the {pledgedId} path segment, and the call returns nothing to the
     * caller.
     */
    @DELETE("eightpaymentsapi/v{apiVersion}/citizens/pledges/{pledgedId}")
    suspend fun revokePledge(
        @Path("apiVersion") apiVersion: String,
        @Path("pledgedId") pledgedId: String
    )
}
