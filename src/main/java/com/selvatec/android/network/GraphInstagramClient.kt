/*
 * Declares a GET to the access_token endpoint that swaps a token for an exchanged one; grantType
 * defaults to ig_exchange_token, so callers pass only the secret and token.
 */
package com.selvatec.android.network

import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single
import com.selvatec.android.data.InstagramExchangedAccessTokenDto

interface GraphInstagramClient {
    @GET("access_token")
    fun getExchangedAccessToken(
        @Query("client_secret") clientSecret: String,
        @Query("access_token") accessToken: String,
        @Query("grant_type") grantType: String = "ig_exchange_token",
    ): Single<InstagramExchangedAccessTokenDto>
}
