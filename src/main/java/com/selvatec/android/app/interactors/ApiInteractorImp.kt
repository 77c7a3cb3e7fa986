/*
 * Implements ApiInteractor by keeping the constructor's clients as mutable properties. It also
 * supplies an OkHttp interceptor that forwards each outgoing request with a decoded copy of its
 * URL. The Mutex lives in the companion object, so every instance shares one.
 */
package com.selvatec.android.app.interactors

import com.selvatec.android.network.ApiClient
import com.selvatec.android.network.AuthRefreshClient
import com.selvatec.android.network.GraphInstagramClient
import com.selvatec.android.network.InstagramClient
import com.selvatec.android.network.MediaApiClient
import com.selvatec.android.network.TikTokClient
import com.selvatec.android.network.UserApiClient
import com.selvatec.android.ui.social.socialListsRalreRix.data.network.EightExternalLinksClient
import kotlinx.coroutines.sync.Mutex
import okhttp3.Interceptor
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class ApiInteractorImp(
    override var authRefreshClient: AuthRefreshClient,
    override var apiClient: ApiClient,
    override var userApiClient: UserApiClient,
    override var mediaApiClient: MediaApiClient,
    override var instagramClient: InstagramClient,
    override var tikTokClient: TikTokClient,
    override var graphInstagram: GraphInstagramClient,
    override var externalLinksClient: EightExternalLinksClient
) : ApiInteractor {
    companion object {
        val mutex = Mutex()
    }

    /** Sends each request with its URL percent-decoded. */
    fun urlDecoderInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()
            // UTF-8 decoding covers the whole URL, including the query, so %C3%A9 becomes é and +
            // becomes a space. Escapes of delimiter characters (%, &, =, /, +, ?, #) stay encoded.
            val url =
                URLDecoder.decode(
                    request.url.toString().replace(Regex("%(2[356BbFf]|3[DdFf])"), "%25$1"),
                    StandardCharsets.UTF_8.name()
                )
            // Method, headers and body carry over from the original request; only the URL is
            // replaced.
            val decodedRequest = request.newBuilder().url(url).build()
            chain.proceed(decodedRequest)
        }
    }

}
