/*
 * Retrofit interface for account endpoints under eightusersapi: phone verification, password
 * reset, version and username checks, feature flags, phone countries, random usernames,
 * registration and login. Retrofit generates the implementation and joins each relative path to
 * its configured base URL. A method picks its endpoint version in one of two ways: a fixed
 * x-api-version header, or an apiVersion string placed in a v{apiVersion} path segment. Older
 * calls return Completable or Single, while the suspend functions return the decoded body, or the raw
 * Response in checkUsernameCo.
 */
package com.selvatec.android.network

import io.reactivex.Completable
import io.reactivex.Single
import com.selvatec.android.data.AllTorreFenItem
import com.selvatec.android.data.CreateUserDto
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.PhoneVerificationDto
import com.selvatec.android.data.RandomUsernameDto
import com.selvatec.android.data.ResetEmailDto
import com.selvatec.android.data.ResetPasswordDto
import com.selvatec.android.data.SupportableAppVersion
import com.selvatec.android.data.TestWSMESSage
import com.selvatec.android.data.ValidateResetPasswordDto
import com.selvatec.android.data.VerificationCodeDto
import com.selvatec.android.data.authBodies.LoginBody
import com.selvatec.android.data.authBodies.LoginResponseDto
import com.selvatec.android.data.featureFlags.FeaturesFlags
import com.selvatec.android.data.googleAuth.GoogleResponseDTO
import com.selvatec.android.data.googleAuth.GoogleToken
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiClient {

    /**
     * The x-api-version header goes only on this request; verifyPhoneNumberSignUp sends none, so
     * each method sets its version on its own.
     */
    @POST("eightusersapi/influencers/phone-verification-code")
    @Headers("x-api-version: 3.0")
    fun phoneVerificationCodeSignUp(@Body phoneVerificationDto: PhoneVerificationDto): Completable

    @POST("eightusersapi/influencers/verify-phone")
    fun verifyPhoneNumberSignUp(@Body verificationCodeDto: VerificationCodeDto): Completable

    @POST("eightusersapi/influencers/reset-password-with-code")
    @Headers("x-api-version: 2.0")
    fun sendResetPassword(@Body body: ResetPasswordDto): Completable

    @POST("eightusersapi/influencers/validate-password-reset-code")
    fun checkCode(@Body passwordValidationDto: ValidateResetPasswordDto): Completable

    @POST("eightusersapi/influencers/password-reset-code-request")
    @Headers("x-api-version: 2.0")
    fun resetEmail(@Body body: ResetEmailDto): Completable

    /**
     * deviceType is written into the path as a number, so 2 yields
     * eightusersapi/preferences/minimum-supportable-version/2.
     */
    @GET("eightusersapi/preferences/minimum-supportable-version/{deviceType}")
    fun getSupportableVersion(@Path("deviceType") deviceType: Int): Single<SupportableAppVersion>

    @GET("eightusersapi/influencers/{influencerId}/ispasswordset")
    fun getIsPasswordSet(@Path("influencerId") influencerId: String): Single<InfluencerProfileDto.PasswordSetDto>

    /**
     * Because the return type is Response<Unit>, a non-2xx status does not throw, and the caller
     * decides the outcome from the status code.
     */
    @GET("eightusersapi/influencers/internal/by-username/{username}")
    @Headers("x-api-version: 2.0")
    suspend fun checkUsernameCo(@Path("username") username: String): Response<Unit>

    /**
     * The email goes in the email query parameter after the trailing slash, not in a path segment.
     */
    @GET("eightusersapi/influencers/")
    fun getUserByEmail(@Query("email") email: String): Single<Response<Unit>>

    /**
     * This suspend function returns the body type directly, so a non-2xx response throws here
     * instead of being returned as checkUsernameCo's is.
     */
    @GET("eightusersapi/feature-flags")
    suspend fun getFeatureFlags(): FeaturesFlags

    @GET("eightusersapi/influencers/all-phone-countries")
    @Headers("x-api-version: 2.0")
    suspend fun getTorreFen(): List<AllTorreFenItem>

    @POST("eightusersapi/testWSMESSage/{eventName}")
    suspend fun testWSMESSage(@Path("eventName") eventName: String, @Body testWSMESSage: TestWSMESSage)

    /**
     * apiVersion fills only the digits after the v, so "2" requests
     * eightusersapi/v2/citizens/random-username; createUser below follows the same pattern.
     */
    @GET("eightusersapi/v{apiVersion}/citizens/random-username")
    suspend fun getRandomUsername(@Path("apiVersion") apiVersion: String): RandomUsernameDto

    @POST("eightusersapi/v{apiVersion}/citizens")
    suspend fun createUser(@Path("apiVersion") apiVersion: String, @Body user: CreateUserDto): InfluencerProfileDto

    @POST
    suspend fun login(@Url apiname: String, @Body login: LoginBody): LoginResponseDto

    @POST
    suspend fun sendGoogleToken(@Url apiname: String, @Body googleAuth: GoogleToken): GoogleResponseDTO

}
