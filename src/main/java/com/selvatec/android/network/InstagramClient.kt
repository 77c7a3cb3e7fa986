/*
 * Declares a form-encoded POST to oauth/access_token that trades an authorization code, with
 * client id, secret, grant type and redirect URI, for an InstagramAccessTokenDto delivered as a
 * SubscribableTask.
 */
package com.selvatec.android.network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single
import com.selvatec.android.data.InstagramAccessTokenDto

interface InstagramClient {
    @FormUrlEncoded
    @POST("oauth/access_token")
    fun getAccessToken(
        @Field("client_id") client_id: String?,
        @Field("client_secret") client_secret: String?,
        @Field("grant_type") grant_type: String?,
        @Field("redirect_uri") redirect_uri: String?,
        @Field("code") code: String?,
    ): Single<InstagramAccessTokenDto>
}
