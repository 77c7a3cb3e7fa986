/*
 * Retrofit calls on the campaign delivery service. Two of them fetch an AdsBodyResponse, one
 * versioned in the path and one by header, and the third sends a hybrid-delivery command with no
 * body.
 */
package com.selvatec.android.network

import com.selvatec.android.data.stage.AdsBodyResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface EightCampaignDeliveryApi {

    @GET("eightcampaigndeliveryapi/v{version}/citizen/feed")
    suspend fun getAds(
        @Path("version") apiVersion: String,
    ): AdsBodyResponse

    /**
     * The version is fixed at 3.0 by header instead of being taken from the path as in getAds.
     */
    @GET("eightcampaigndeliveryapi/citizen/campaigndeliveries/feed")
    @Headers("x-api-version: 3.0")
    suspend fun getAdsOld(): AdsBodyResponse

    /**
     * Returns Unit, so the response body is discarded, and a non-2xx status throws.
     */
    @POST("eightcampaigndeliveryapi/citizen/hybrid-delivery")
    suspend fun sendHybridCommand()
}
