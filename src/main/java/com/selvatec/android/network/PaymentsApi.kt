/*
 * Declares the Retrofit endpoints of the payments service: PayPal and pmc payouts, PayPal fee
 * lookup by country, and paged donation and earned histories. Every method is `suspend`, and
 * versioned routes take `apiVersion` as a path segment. No state is shared, so calls are
 * independent.
 */
package com.selvatec.android.network

import com.selvatec.android.data.PayoutHistoryResponse
import com.selvatec.android.data.PaypalFees
import com.selvatec.android.data.money.AmountSmallestUnitDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentsApi {
    /**
     * Posts the `AmountSmallestUnitDto` as the body and returns nothing, so success is simply the
     * absence of an exception.
     */
    @POST("eightpaymentsapi/v{apiVersion}/payouts/paypal")
    suspend fun payoutToPaypal(@Path("apiVersion") apiVersion: String, @Body amountSmallestUnit:AmountSmallestUnitDto)

    @POST("eightpaymentsapi/v{apiVersion}/payouts/pmc")
    suspend fun payoutViaPmc(@Path("apiVersion") apiVersion: String, @Body amountSmallestUnit:AmountSmallestUnitDto)

    @GET("eightpaymentsapi/paypal/fees/{country}")
    suspend fun getPaypalFees(@Path("country") country: String): PaypalFees

    /**
     * Uses the same path, parameter and return type as `getPaypalFees`, so both methods send
     * identical requests.
     */
    @GET("eightpaymentsapi/paypal/fees/{country}")
    suspend fun getPaypalFeesWithCoroutine(@Path("country") country: String): PaypalFees

    /**
     * `offset` and `limit` page the list, and the earned-history endpoint below uses the same
     * paging.
     */
    @GET("eightpaymentsapi/v{apiVersion}/citizens/payments/donation-history")
    suspend fun getDonationHistory(@Path("apiVersion") apiVersion: String, @Query("offset") offset:Int, @Query("limit") limit:Int): List<PayoutHistoryResponse>

    @GET("eightpaymentsapi/v{apiVersion}/citizens/payments/transaction-history")
    suspend fun getEarnedHistory(@Path("apiVersion") apiVersion: String,@Query("offset") offset:Int, @Query("limit") limit:Int): List<PayoutHistoryResponse>
}
