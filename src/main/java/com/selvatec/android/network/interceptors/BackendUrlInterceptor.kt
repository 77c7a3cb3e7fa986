/*
 * Points every client of the app at one backend when the system property backend.url is set
 * (for example http://127.0.0.1:43210): a request to https://<host>.example/<path>?<q>, websockets
 * included, goes to <backend.url>/<host>.example/<path>?<q>. With the property unset, or for other
 * hosts, requests pass unchanged. Each OkHttp client that the app builds adds this interceptor
 * after its own application interceptors, so they still see the request as the app wrote it.
 * Outside hosts whose stand-ins the backend serves (TikTok's token exchange) are named, comma-separated,
 * in the system property backend.hosts and go to it the same way.
 * A client keeps the backend of the first request it routes, so an app that outlives its backend
 * (one test's app in a later test of the same JVM) never reaches the next one.
 */
package com.selvatec.android.network.interceptors

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class BackendUrlInterceptor : Interceptor {
    @Volatile private var backend: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backend = backend ?: System.getProperty(BACKEND_URL_PROPERTY).also { backend = it }
        val url = route(request.url, backend) ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val BACKEND_URL_PROPERTY = "backend.url"
        const val BACKEND_HOSTS_PROPERTY = "backend.hosts"

        fun route(url: HttpUrl, backend: String? = System.getProperty(BACKEND_URL_PROPERTY)): HttpUrl? =
            if (url.host.endsWith(".example") || url.host in System.getProperty(BACKEND_HOSTS_PROPERTY).orEmpty().split(','))
                underBackend(url, backend) else null

        /**
         * An SDK's own endpoint that the app names (Sentry's DSN) goes under the backend as well
         * when the property is set, and is empty (the SDK stays off) when it isn't, so that runs
         * and tests reach no outside server.
         */
        fun routeEndpoint(url: String): String =
            url.toHttpUrlOrNull()?.let { underBackend(it, System.getProperty(BACKEND_URL_PROPERTY)) }?.toString() ?: ""

        private fun underBackend(url: HttpUrl, backendUrl: String?): HttpUrl? {
            val backend = backendUrl?.toHttpUrlOrNull() ?: return null
            return backend.newBuilder()
                .username(url.username)
                .addPathSegment(url.host)
                .addEncodedPathSegments(url.encodedPath.removePrefix("/"))
                .encodedQuery(url.encodedQuery)
                .build()
        }
    }
}
