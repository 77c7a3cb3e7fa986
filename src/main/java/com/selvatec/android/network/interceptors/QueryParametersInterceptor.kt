/*
 * Rewrites each outgoing request's URL by dropping query parameters whose value is empty or equals
 * "null" in any letter case, then forwards the rebuilt request down the chain.
 */
package com.selvatec.android.network.interceptors

import okhttp3.Interceptor
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import java.util.Locale

// Removes query parameters whose value is empty or the text "null"
class QueryParametersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val httpUrl: HttpUrl = request.url
        val httpUrlBuilder: HttpUrl.Builder = request.url.newBuilder()
        for (name in httpUrl.queryParameterNames) {
            val value: String? = httpUrl.queryParameter(name)
            val lower: String? = value?.lowercase(Locale.ROOT)
            // For example "?a=&b=NULL&c=1" keeps only c, while a bare "?d" has a null value and so
            // stays.
            if (lower.equals("null") || value == "") {
                httpUrlBuilder.removeAllQueryParameters(name)
            }
        }
        val newRequest: Request = request.newBuilder().url(httpUrlBuilder.build()).build()
        return chain.proceed(newRequest)
    }
}
