/*
 * Gathers the app's per-area Retrofit interfaces into one client type and adds a logout POST whose
 * full URL is passed at call time.
 */
package com.selvatec.android.network

import com.selvatec.android.data.authBodies.LogoutBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface UserApiClient : EditProfileApi, GoogleAuthClient, EightSocialApiClient, ContentApiUrlApiClient,
    NotificationsApi, WalletApiClient, ModerationApi, PaymentsApi, CharitiesApi, EightCampaignDeliveryApi,
    EightUsersApi, EightGraphsApi, EightRalreRixApiClient {

    @POST
    suspend fun logout(@Url apiname: String, @Body body: LogoutBody = LogoutBody())
}
