/*
 * An OkHttp interceptor that keeps a user session token current and attaches it to every outgoing
 * request as a Bearer Authorization header. When a refresh token is stored, it takes a mutex
 * shared with ApiInteractorImp and decides whether to refresh. It refreshes when the stored scopes
 * lack any of SCOPES, or when the token expires within two minutes and the last successful refresh
 * was more than two minutes ago. The refresh call runs synchronously on the request thread. A 400
 * response logs the user out through UnauthorizedNavigator. A successful response stores the new
 * scopes and tokens through sessionTokenService. The companion fields are shared by every instance
 * and drive the two-minute throttle.
 */
package com.selvatec.android.network.interceptors

import android.net.TrafficStats
import android.text.TextUtils
import com.squareup.moshi.Moshi
import com.selvatec.android.analytics.events.SessionEvent
import com.selvatec.android.app.UnauthorizedNavigator
import com.selvatec.android.app.interactors.ApiInteractorImp
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.constants.SCOPES
import com.selvatec.android.data.authBodies.LoginResponseDto
import com.selvatec.android.data.authBodies.RefreshTokenBody
import com.selvatec.android.exceptions.ApiException
import com.selvatec.android.network.AuthRefreshClient
import com.selvatec.android.network.SessionTokenService
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Response

class UserAccessTokenInterceptor(
    val preferences: IPreferencesInteractor,
    val authRefreshClient: AuthRefreshClient,
    val unauthorised: UnauthorizedNavigator,
    val sessionTokenService: SessionTokenService
) : Interceptor {
    private var tokenSessionId: String = ""

    /**
     * Converts the gap between two epoch-millisecond values to whole minutes, for example an
     * expiry 300000 ms ahead gives 5. A null or non-numeric expiry returns -1, which callers treat
     * as already expiring.
     */
    private fun calculateMinutesUntilExpiration(localDate: Long, dateExpired: String?): Long {
        return try {
            TimeUnit.MILLISECONDS.toMinutes(dateExpired!!.toLong() - localDate)
        } catch (e: Exception) {
            -1
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        println("asdf intercept")
        TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())

        if (preferences.refreshToken.isNotEmpty()) {
            runBlocking {
                // The mutex lets only one request at a time check and refresh the token, and
                // waiting requests then read the refreshed values.
                ApiInteractorImp.mutex.withLock {
                    val localDate = Date().time
                    val dateExpired = preferences.sessionTokenDateExpiring
                    try {
                        val minutesUntilExpiration: Long = calculateMinutesUntilExpiration(localDate, dateExpired)
                        val lastRequest = lastTimeRequested
                        var timePassedFromLastRequest = true
                        if (lastRequest != null) {
                            // With the arguments in this order the result is the minutes elapsed
                            // since the last successful refresh, so a refresh 3 minutes ago gives
                            // 3 and allows another.
                            timePassedFromLastRequest =
                                calculateMinutesUntilExpiration(lastRequest, localDate.toString()) > 2
                        }
                        // An expiry of -1 (missing or unparsable) satisfies the two-minute test,
                        // so it also triggers a refresh unless the throttle blocks it.
                        if (!preferences.scopesList.containsAll(SCOPES) || (minutesUntilExpiration <= 2 && timePassedFromLastRequest)) {
                            tokenSessionId = UUID.randomUUID().toString()
                            refreshToken()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        // The session token is read after the locked block so that a token refreshed just above is
        // the one sent.
        val authHeader = "Bearer ${preferences.sessionToken}"

        // Removing the header first stops a caller-supplied Authorization header from being sent
        // alongside this one.
        val requestBuilder =
            chain.request().newBuilder().removeHeader("Authorization")

        if (!TextUtils.isEmpty(preferences.sessionToken))
            requestBuilder.addHeader("Authorization", authHeader)

        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    private fun refreshToken() {
        requestSessionToken()
    }

    private fun requestSessionToken() {
        val date = Date().time
        // Writes the current time as the expiry before calling, so later checks see zero or fewer
        // minutes left unless the stored value is updated again.
        preferences.sessionTokenDateExpiring = date.toString()
        SessionEvent.trackRefreshTokenRequested(tokenSessionId)
        // execute() blocks the current thread while the mutex is still held.
        val call =
            authRefreshClient.synchedRefreshToken(
                "https://api-prod-identity.example/mobile/refresh",
                RefreshTokenBody(refreshToken = preferences.refreshToken)).execute()
        val body = call.body()

        when (call.code()) {
            400 -> {

                var message: String?
                try {
                    val moshi = Moshi.Builder().build()
                    val adapter = moshi.adapter<ApiException>(ApiException::class.java)
                    // An empty error body, or JSON that fails to parse in the catch below, falls
                    // back to the status code as the message.
                    val errorBody = call.errorBody()?.string() ?: ""
                    message =
                        if (errorBody == ""){
                            call.code().toString()
                        } else{
                            adapter.fromJson(errorBody)?.message
                        }
                } catch (e: Exception) {
                    message = call.code().toString()
                }

                SessionEvent.trackRefreshTokenGotError(tokenSessionId,message)

                    unsuccessTries += 1
                unauthorised.unauthorize()
            }
            else -> {
                // Status codes other than 400 that are not successful change no state and do not
                // log the user out.
                if (call.isSuccessful) {
                    // Recorded only on success, so failed attempts do not delay the next refresh.
                    lastTimeRequested = Date().time
                    unsuccessTries = 0
                    if (body != null) {
                        val response: LoginResponseDto = body
                        preferences.scopesList = response.scopes
                        SessionEvent.trackRefreshTokenGotResponse(tokenSessionId)
                        sessionTokenService.setLoggedInUser(
                            token = response.token,
                            expirationInSeconds = response.expirationTime,
                            refreshToken = response.refreshToken,
                            canAutoSign = preferences.canAutoSignIn
                        )
                    }
                }
            }
        }
    }

    companion object {
        var unsuccessTries = 0
        var lastTimeRequested: Long? = null
    }
}
