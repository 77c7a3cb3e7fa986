/*
 * Adds an Approov token header to requests whose encoded path contains the feed segment, and
 * reports token rejections to Sentry. intercept fetches the token, passes the result to the
 * logging helper, then rebuilds the request with the header, while other paths pass through
 * unchanged.
 */
package com.selvatec.android.network.approov

import okhttp3.Interceptor
import com.criticalblue.approovsdk.Approov

import io.sentry.Sentry

import okhttp3.Response

class ApproovInterceptorForGetAds : Interceptor {

    /**
     * SUCCESS, NO_NETWORK and POOR_NETWORK are not reported. Any other status sends one Sentry
     * message with the status name, plus the reasons on a new line when they are not blank.
     */
    private fun logApproovRejectionToSentry(result: Approov.TokenFetchResult) {
        // Log only failures
        if (result.status != Approov.TokenFetchStatus.SUCCESS &&
            result.status != Approov.TokenFetchStatus.NO_NETWORK &&
            result.status != Approov.TokenFetchStatus.POOR_NETWORK
        ) {
            val status = result.status.name
            val reasons = result.rejectionReasons

            val message = buildString {
                append("Approov Token Rejected: ")
                append(status)
                if (!reasons.isNullOrBlank()) {
                    append("\nRejection reasons = ")
                    append(result.rejectionReasons)
                }
            }

            // Log the rejection details to Sentry
            Sentry.captureMessage(message)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url.encodedPath
        if (url.contains("/citizen/feed")) {
            // Fetch an Approov token for feed requests and attach it as a header
            try {
                val result =
                    Approov.fetchApproovTokenAndWait("api.backend.example")
                logApproovRejectionToSentry(result)
                request = request.newBuilder().addHeader("Approov-Token", result.token).build()
            } catch (e: Exception) {
                // If the fetch or the header building throws, the exception is reported and the
                // original request proceeds without the header.
                Sentry.captureMessage("Approov fetchApproovTokenAndWait $e")
            }
            return chain.proceed(request)
        }
        return chain.proceed(request)
    }
}
