/*
 * Suspend Retrofit calls on the charities service: one lists the category names for a country
 * code, and the other posts a CharityRequest and returns the matching PayoutCharity entries.
 */
package com.selvatec.android.network

import com.selvatec.android.data.CharityRequest
import com.selvatec.android.data.PayoutCharity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CharitiesApi {
    // Get valid categories for a specific country
    @GET("charities/query/pay-forward-partners/categories/countries/{countryCode}")
    suspend fun getCharityCategories(@Path("countryCode") country: String): List<String>

    // Get charities matching the request
    @POST("charities/query/pay-forward-partners")
    suspend fun getCharities(@Body request: CharityRequest): List<PayoutCharity>
}
