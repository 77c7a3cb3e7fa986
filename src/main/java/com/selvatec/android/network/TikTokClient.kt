/*
 * Retrofit endpoints for TikTok: one exchanges an OAuth code for an access token through query
 * parameters, and one posts a TikTokBody to fetch user info with a fixed scope header.
 */
package com.selvatec.android.network

import com.selvatec.android.data.TikTokAccessTokenDto
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface TikTokClient {
    @POST("oauth/access_token")
    fun getAccessToken(
        @Query("client_key")  client_key: String?,
        @Query("client_secret")  client_secret: String?,
        @Query("grant_type") grant_type: String?,
        @Query("code") code: String?): Single<TikTokAccessTokenDto>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not relative to the
     * base URL's path.
     */
    @POST("/user/info/")
    @Headers("scope: user.info.basic")
    fun getUserInfo(@Body client_key: TikTokBody?): Single<TikTokUserInfoResponse>
}
