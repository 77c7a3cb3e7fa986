/*
 * Stores session credentials and their expiry times through the preferences interactor and keeps
 * the WebSocket connection in step with the logged-in user. A login with reconnect, a login
 * without it, and an API-token setter each write a token together with an expiry timestamp,
 * computed as the current epoch milliseconds plus the token lifetime. Logout reverses this by
 * clearing the cached wallet, the referral link values and the session tokens, then disconnecting
 * the socket.
 */
package com.selvatec.android.network

import com.selvatec.android.analytics.events.SessionEvent
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.network.interceptors.UserAccessTokenInterceptor
import com.selvatec.android.network.socket.WebSocketClient
import java.util.Date

class SessionTokenService (
    val preferencesInteractor: IPreferencesInteractor,
    val webSocketClient: WebSocketClient,
    private val requestsCachePreferences: RequestsCachePreferences
){
    /**
     * Fallback lifetime of 780,000 ms, used when no expiry is given and always used for the API
     * token.
     */
    val THIRTTEEN_MINUTES : Int = 13 * 60 * 1000 // 13 minutes in milliseconds
    fun logout() {
        requestsCachePreferences.invalidateCacheWallet()
        preferencesInteractor.referal_personal_link = ""
        preferencesInteractor.referral_Link_date_generation = ""
        preferencesInteractor.clearSessionTokens()
        webSocketClient.disconnect()
    }

    fun setLoggedInUser(
        token: String,
        expirationInSeconds: Int?,
        refreshToken: String,
        canAutoSign: Boolean = true,
        tokenSessionId: String = ""
    ) {
        // Resets the interceptor's unsuccessful-tries count to zero, so a fresh login starts that
        // count over.
        UserAccessTokenInterceptor.unsuccessTries = 0
        // The access-token and refresh-token failure callbacks both record the error message as a
        // session event tagged with tokenSessionId.
        preferencesInteractor.setAccessToken(token) {
            SessionEvent.trackRefreshTokenGotError(tokenSessionId, it.message)
        }
        preferencesInteractor.setRefreshToken(refreshToken) {
            SessionEvent.trackRefreshTokenGotError(tokenSessionId, it.message)
        }
        preferencesInteractor.canAutoSignIn = canAutoSign
        var expirationInMilliseconds : Int = THIRTTEEN_MINUTES
        // Example: expirationInSeconds = 3600 gives 3,600,000 ms; null keeps the 780,000 ms
        // fallback.
        if(expirationInSeconds != null) {
            expirationInMilliseconds = expirationInSeconds * 1000
        }

        // Absolute expiry in epoch milliseconds, stored as a decimal string.
        val dateSessionExpiring = (Date().time + expirationInMilliseconds)
        preferencesInteractor.sessionTokenDateExpiring = dateSessionExpiring.toString()
        // Disconnects first, so a socket opened with an earlier token is closed before a new one
        // connects with this token.
        webSocketClient.disconnect()
        webSocketClient.connectFromSession(token)
    }

    /**
     * Same expiry calculation as setLoggedInUser, but it stores the token through setSessionToken
     * and leaves the WebSocket untouched.
     */
    fun setLoggedInUserWithoutWsConnect(
        token: String,
        expirationInSeconds: Int?,
        refreshToken: String,
        canAutoSign: Boolean = true
    ) {
        preferencesInteractor.sessionToken = token
        preferencesInteractor.canAutoSignIn = canAutoSign
        preferencesInteractor.setRefreshToken(refreshToken)
        var expirationInMilliseconds : Int = THIRTTEEN_MINUTES
        if(expirationInSeconds != null) {
            expirationInMilliseconds = expirationInSeconds * 1000
        }
        val dateSessionExpiring = (Date().time + expirationInMilliseconds)
        preferencesInteractor.sessionTokenDateExpiring = dateSessionExpiring.toString()
    }

    fun setMachineToken(
        token: String
    ) {
        preferencesInteractor.apiToken = token
        // The API token always gets the fixed 13-minute lifetime and has no caller-supplied
        // expiry.
        val dateSessionExpiring = (Date().time + THIRTTEEN_MINUTES)
        preferencesInteractor.apiTokenDateExpiring = dateSessionExpiring.toString()
    }

}
