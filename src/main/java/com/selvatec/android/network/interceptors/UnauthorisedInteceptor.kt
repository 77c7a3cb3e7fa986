/*
 * Inspects each response after it returns from the rest of the chain and reacts to selected status
 * codes, always passing the same response back. A 403 records an event and logs the user out. A
 * 488 marks the user as travelling and navigates. A 500 sends Sentry a report with credentials
 * stripped. A 400 is reported when NetworkUtils.filterOutOtpRequests accepts it, and it logs the
 * user out when the body carries error code 59. Navigation runs under ApiInteractorImp.mutex and
 * blocks the OkHttp thread, so it never overlaps a token refresh in
 * RefreshMachineTokenInterceptor.
 */
package com.selvatec.android.network.interceptors

import okhttp3.Interceptor
import android.content.Context
import com.selvatec.android.analytics.events.SessionEvent
import com.selvatec.android.app.UnauthorizedNavigator
import com.selvatec.android.app.interactors.ApiInteractorImp
import com.selvatec.android.exceptions.ApiException
import com.selvatec.android.inAppSession.TravellingCheck
import com.selvatec.android.network.NetworkUtils
import com.google.gson.Gson
import io.sentry.Sentry
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Response

class UnauthorisedInteceptor(
    val context: Context, val navigate: UnauthorizedNavigator) : Interceptor {

    /**
     * These values are compared against response.code, and any other code passes through with no
     * action.
     */
    val FORCE_LOGOUT = 403
    val USER_IS_IN_UNSUPPORTED_COUNTRY = 488
    val ERROR_500 = 500
    val ERROR_400 = 400

    /**
     * runBlocking holds the calling network thread until the shared mutex is free and unauthorize
     * has returned.
     */
    private fun forceLogout(){
        runBlocking {
            ApiInteractorImp.mutex.withLock {
                navigate.unauthorize()
            }
        }
    }

    // Error code 59 in the response body means the user no longer exists
    private fun userIsAlreadyDeleted(responseBody: String): Boolean{
        // A body that fails to parse, or that parses without a code, counts as not deleted instead
        // of throwing.
        return try {
            val apiException = Gson().fromJson(responseBody, ApiException::class.java)
            apiException?.code != null && apiException.code == 59
        } catch (_: Exception) {
            false
        }
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request is sent first and the response is returned untouched, so every branch below
        // only reads it.
        val response = chain.proceed(request)

        if (response.code == FORCE_LOGOUT) {
            try {
                val requestURL = request.url
                // peekBody copies at most 2048 bytes without consuming the body, so the caller can
                // still read it. A failure in tracking is swallowed, so the logout below still
                // runs.
                val responseBody: String = response.peekBody(2048L).string()
                SessionEvent.trackForceLogoutFromForbiddenResponse(requestURL.toString(), responseBody)
            } catch (_: Exception) {

            }
            forceLogout()
        } else if (response.code == USER_IS_IN_UNSUPPORTED_COUNTRY) {
            TravellingCheck.amITraveling = true
            runBlocking {
                ApiInteractorImp.mutex.withLock {
                    navigate.travelling()
                }
            }
        } else if (response.code == ERROR_500) {

            // Authorization and Cookie are dropped from the logged request headers, and Set-Cookie
            // from the response headers. Only the length of the request body is logged.
            val requestHeaders: Headers.Builder = request.headers
                .newBuilder()
                .removeAll("Authorization")
                .removeAll("Cookie")
            val requestMethod: String? = request.method
            val requestBody: String? = NetworkUtils.bodyToString(request.body)
            val requestURL: HttpUrl = request.url
            val responseBody: String = response.peekBody(2048L).string()
            val responseCode: Int = response.code
            val responseMessage: String? = response.message
            val responseHeaders: Headers = response.headers.newBuilder().removeAll("Set-Cookie").build()

            val log = StringBuilder()
            log.append("ERROR $responseCode: ")
                .append("RequestURL: $requestURL\n")
                .append("RequestHeaders:${requestHeaders.build()}\n")
                .append("RequestMethod: $requestMethod\n")
                .append("RequestBodyLength: ${requestBody?.length ?: 0}\n")
                .append("ResponseBody: $responseBody\n")
                .append("ResponseCode: $responseCode\n")
                .append("ResponseMessage: $responseMessage\n")
                .append("ResponseHeaders: $responseHeaders")
            // A Sentry failure is swallowed, so the response is still returned.
            try {
                Sentry.captureMessage(log.toString())
            } catch (_: Exception) {

            }
        } else if (response.code == ERROR_400) {
            val requestURL: HttpUrl = request.url
            val responseBody: String = response.peekBody(2048L).string()
            val isAlreadyDeleted = userIsAlreadyDeleted(responseBody)

            // Only a true result leads to a report, and an exception from the filter counts as
            // false.
            val mFilterResult: Boolean = try {
                NetworkUtils.filterOutOtpRequests(requestURL, responseBody)
            } catch(_: Exception) {
                false
            }

            if (mFilterResult) {
                try {
                    val requestHeaders: Headers.Builder = request.headers
                        .newBuilder()
                        .removeAll("Authorization")
                        .removeAll("Cookie")
                    val requestMethod: String? = request.method
                    val requestBody: String? = NetworkUtils.bodyToString(request.body)
                    val responseCode: Int = response.code
                    val responseMessage: String? = response.message
                    val responseHeaders: Headers = response.headers

                    val log = StringBuilder()
                    // Unlike the 500 report, this one logs the full request body instead of its
                    // length and appends the deletion flag.
                    log.append("ERROR $responseCode: ")
                        .append("RequestURL: $requestURL\n")
                        .append("RequestHeaders:${requestHeaders.build()}\n")
                        .append("RequestMethod: $requestMethod\n")
                        .append("RequestBody: $requestBody\n")
                        .append("ResponseBody: $responseBody\n")
                        .append("ResponseCode: $responseCode\n")
                        .append("ResponseMessage: $responseMessage\n")
                        .append("ResponseHeaders: $responseHeaders"). append("\nShould logout: $isAlreadyDeleted")

                    Sentry.captureMessage(log.toString())
                } catch(_: Exception) {

                }
            }

            // Logout depends only on error code 59, whether or not the response was reported.
            if(isAlreadyDeleted)
                forceLogout()
        }

        // Returned for every code, including after a logout or navigation.
        return response
    }

}
