/*
 * Declares the Retrofit HTTP endpoints for the notification inbox. They fetch pages of
 * notifications and aggregates, read the unseen count, and mark items as read or viewed. They also
 * send thanks and celebrations, load Lottie themes and update notification preferences. Some
 * endpoints take the API version as a `v{apiVersion}` path segment, while others fix it in an
 * `x-api-version` header. Suspend methods return parsed bodies, and the non-suspend ones return
 * `Completable`. The methods share no state, so they can be called in any order.
 */
package com.selvatec.android.network

import io.reactivex.Completable
import com.selvatec.android.data.GetAggregationResponse
import com.selvatec.android.data.GetCountNewNotification
import com.selvatec.android.data.NotificationResponse
import com.selvatec.android.data.ReadNotifications
import com.selvatec.android.data.SentCelebration
import com.selvatec.android.data.SentCelebrationBirthday
import com.selvatec.android.data.SentThanks
import com.selvatec.android.data.socialNotifications.DtoNotificationPreferences
import com.selvatec.android.data.socialNotifications.WebLottie
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationsApi {

    /**
     * Retrofit substitutes `apiVersion` into the path, so passing "2" yields
     * `eightusersapi/v2/citizens/...`. `notificationType` is percent-encoded into its path
     * segment, because `encoded` is not set.
     */
    @GET("eightusersapi/v{apiVersion}/citizens/me/inbox-notifications/{notificationType}")
    suspend fun getSocialNotifications(
        @Path("apiVersion") apiVersion: String,
        @Path("notificationType") notificationType: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("cultureInfo") cultureInfo: String
    ): NotificationResponse

    /**
     * The version lives in the header, not the path, so changing it means editing this annotation.
     * `offset` and `limit` page the results, and `cultureInfo` is sent as a plain query value.
     */
    @Headers("x-api-version: 6.0")
    @GET("eightusersapi/influencers/me/inbox-notifications")
    suspend fun getNotifications(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("cultureInfo") cultureInfo: String
    ): NotificationResponse

    /**
     * This method is not `suspend`: it builds and returns a `Completable` instead of performing the
     * request inside a coroutine. The `ReadNotifications` object becomes the request body.
     */
    @Headers("x-api-version: 1.0")
    @POST("eightusersapi/influencers/me/inbox/read-notifications")
    fun readNotificationsByIds(@Body read: ReadNotifications): Completable

    @Headers("x-api-version: 3.0")
    @GET("eightusersapi/influencers/me/not-viewed-notifications-count")
    suspend fun getCountNewNotification(): GetCountNewNotification

    /**
     * This request has no body, so the path and header alone identify the action. The three
     * methods below follow the same pattern, each adding one aggregate-specific path suffix.
     */
    @Headers("x-api-version: 3.0")
    @POST("eightusersapi/influencers/me/notifications-viewed")
    fun viewedNotification(): Completable

    @Headers("x-api-version: 3.0")
    @POST("eightusersapi/influencers/me/notifications-viewed/celebrationAggregate")
    fun notificationViewedCelebrationAggregate(): Completable

    @Headers("x-api-version: 3.0")
    @POST("eightusersapi/influencers/me/notifications-viewed/paidForwardAggregate")
    fun notificationViewedPaidForwardAggregate(): Completable

    @Headers("x-api-version: 3.0")
    @POST("eightusersapi/influencers/me/notifications-viewed/positiveImpactAggregate")
    fun notificationViewedPositiveImpactAggregate(): Completable

    @Headers("x-api-version: 3.0")
    @POST("eightusersapi/influencers/me/thankfriend")
    fun sendThanks(@Body celebration: SentThanks): Completable

    @Headers("x-api-version: 4.0")
    @POST("eightusersapi/influencers/me/celebratefriend")
    fun sendCelebration(@Body celebration: SentCelebration): Completable

    @Headers("x-api-version: 2.0")
    @POST("eightusersapi/influencers/me/celebrate-birthday")
    fun sendCelebrateBirthday(@Body celebration: SentCelebrationBirthday): Completable

    @Headers("x-api-version: 1.0")
    @POST("eightusersapi/influencers/me/thank-birthday-celebration")
    fun sendThanksBirthdayCelebration(@Body celebration: SentThanks): Completable

    /**
     * A bare `String` forms the entire request body rather than a field inside an object, so its
     * encoding depends on the converter.
     */
    @Headers("x-api-version: 1.0")
    @POST("eightusersapi/influencers/me/thank-all")
    fun sendThanksToAll(@Body notificationAggregationType: String): Completable

    /**
     * No version header or path segment is sent here or on the next endpoint.
     */
    @GET("eightusersapi/lotties/themes")
    suspend fun getLottieThemes():List<WebLottie>

    @GET("eightusersapi/lotties/theme-lotties")
    suspend fun getLottieByThemes(@Query("lottieThemeId") lottieThemeId: String): List<WebLottie>

    /**
     * This endpoint sends the version twice: once in the path and once as header 2.0. Because
     * `toTime` and `fromTime` use `encoded = true`, they are inserted without percent-encoding, so
     * callers must pre-encode characters such as `+` or `:`. When either is null, Retrofit omits
     * it from the query.
     */
    @GET("eightusersapi/v{apiVersion}/citizens/me/aggregated-inbox-notifications/{aggrType}")
    @Headers("x-api-version: 2.0")
    suspend fun getAggregationNotifications(
        @Path("apiVersion") apiVersion: String,
        @Path("aggrType") aggrType: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("toTime", encoded = true) toTime:String?,
        @Query("fromTime", encoded = true) fromTime:String?,
        @Query("cultureInfo") cultureInfo: String): GetAggregationResponse

    /**
     * There is no declared return value; the call completes when the server accepts the PUT, and a
     * non-2xx response is thrown as an `HttpException`.
     */
    @PUT("eightusersapi/influencers/me/notifications-preference")
    @Headers("x-api-version: 2.0")
    suspend fun updateNotificationPreference(@Body preferences: DtoNotificationPreferences)
}
