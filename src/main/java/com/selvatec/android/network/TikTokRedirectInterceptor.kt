/*
 * OkHttp interceptor that follows a single 301, 302 or 307 redirect by resending the request to
 * the TikTok open-api host.
 */
package com.selvatec.android.network

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class TikTokRedirectInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        Timber.d("intercept() called")
        val request = chain.request()

        var response = chain.proceed(chain.request())
        Timber.d("Response: ${response.code}")

        if(response.code == 301 || response.code == 302 || response.code == 307) {
            // Location is appended to the fixed host, so this expects a path-only Location; a
            // second redirect is returned as is.
            val newUrl = "https://open-api.tiktok.com" + response.header("Location")
            Timber.d("intercept() - redirect detected: rerouting to $newUrl")
            response.close()
            response = chain.proceed(request.newBuilder()
                .url(newUrl)
                .build())
        }
        return response
    }
}
