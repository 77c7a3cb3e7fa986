/*
 * Attaches a bearer machine token to each request, refreshing it first when needed. While holding
 * ApiInteractorImp.mutex, it compares the stored expiry time in epoch milliseconds with the
 * current time, fetches a new token synchronously when required, and passes that token to
 * sessionTokenService. It then reads the token from Interactors.preferences and sets the
 * Authorization header. Because the mutex is shared, concurrent requests check and refresh one at
 * a time, and none of them does so while UnauthorisedInteceptor is navigating.
 */
package com.selvatec.android.network.interceptors

import okhttp3.Interceptor
import android.net.TrafficStats
import android.text.TextUtils
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.interactors.ApiInteractorImp
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.network.AuthRefreshClient
import com.selvatec.android.network.SessionTokenService
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import okhttp3.Request
import okhttp3.Response
import java.util.Date
import java.util.concurrent.TimeUnit

class RefreshMachineTokenInterceptor(
    val preferencesInteractor: IPreferencesInteractor,
    val authRefreshClient: AuthRefreshClient,
    val sessionTokenService: SessionTokenService
) : Interceptor {

    private fun requestMachineToken(client: AuthRefreshClient) {
        // The call runs synchronously on the interceptor's thread, and a null body leaves the
        // stored token as it was.
        val responseCall = client.synchedGetApiToken("https://api-prod-identity.example/machine/token").execute()

        val apiTokenDto = responseCall.body()
        apiTokenDto?.let {
            sessionTokenService.setMachineToken(it.token)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Tags this thread's socket traffic with its thread id, cast to Int, for network
        // statistics.
        TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
        // Requests a new machine token when none is stored, it has expired or it expires within two minutes
        runBlocking {
            ApiInteractorImp.mutex.withLock {
                val date = Date()
                val dateNow: Long = date.getTime()
                val storedApiTokenExpiringString = preferencesInteractor.apiTokenDateExpiring
                if (storedApiTokenExpiringString == null ||
                    storedApiTokenExpiringString.isEmpty() ||
                    storedApiTokenExpiringString == ""
                ) {
                    requestMachineToken(authRefreshClient)
                } else {
                    // A stored value that is not a number throws here, and the exception leaves
                    // intercept.
                    val storedApiTokenExpDate = storedApiTokenExpiringString.toLong()
                    val dateDifference: Long = (storedApiTokenExpDate - dateNow) // Miliseconds
                    // Minutes are truncated: 179999 ms gives 2 and triggers a refresh, while
                    // 180000 ms gives 3 and keeps the token. An expiry at or before now goes to
                    // the else branch and also triggers a refresh.
                    val minuteDifference: Long = TimeUnit.MILLISECONDS.toMinutes(dateDifference)
                    if (dateDifference > 0) {
                        if (minuteDifference <= 2) {
                            requestMachineToken(authRefreshClient)
                        }
                    } else {
                        requestMachineToken(authRefreshClient)
                    }
                }
            }
        }
        return try {
            val apiToken: String? = Interactors.preferences.apiToken
            val token: String? = "Bearer $apiToken"
            val request: Request = chain.request()
            // With no token the request goes on unchanged; otherwise any existing Authorization
            // header is replaced rather than duplicated.
            if (!TextUtils.isEmpty(apiToken)) {
                chain.proceed(
                    request.newBuilder().removeHeader("Authorization")
                        .addHeader("Authorization", token!!).build()
                )
            } else {
                chain.proceed(request)
            }
        } catch (e: Exception) {
            throw e
        }
    }
}
