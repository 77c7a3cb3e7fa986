/*
 * Builds Retrofit service interfaces for the backend host, the Instagram and TikTok APIs, and an
 * external links host. Every Retrofit builder receives the same objects in the same order:
 * CallAdapterFactory.create(), a Moshi ConverterFactory, NetworkResultCallAdapterFactory.create(),
 * and then the base URL. Third-party clients start from a fresh OkHttpClient.Builder that gets
 * only logging. Backend clients take a builder from createHttpClientBuilder or its debug twin and
 * add their own interceptors before building, so callers create that shared builder first and pass
 * it into the backend factory methods.
 */
package com.selvatec.android.network.utils

import adapter.CallAdapterFactory
import converter.ConverterFactory
import okhttp.ConnectionSpec
import okhttp.OkHttpClient
import chucker.ChuckerCollector
import chucker.ChuckerInterceptor
import logging.LoggingInterceptor
import android.content.Context
import com.squareup.moshi.Moshi
import com.selvatec.android.network.ApiClient
import com.selvatec.android.network.AuthRefreshClient
import com.selvatec.android.network.GraphInstagramClient
import com.selvatec.android.network.InstagramClient
import com.selvatec.android.network.MediaApiClient
import com.selvatec.android.network.TikTokClient
import com.selvatec.android.network.TikTokRedirectInterceptor
import com.selvatec.android.network.UserApiClient
import com.selvatec.android.network.approov.ApproovInterceptorForGetAds
import com.selvatec.android.network.interceptors.QueryParametersInterceptor
import com.selvatec.android.network.interceptors.RefreshMachineTokenInterceptor
import com.selvatec.android.network.interceptors.UnauthorisedInteceptor
import com.selvatec.android.network.interceptors.UserAccessTokenInterceptor
import com.selvatec.android.network.interceptors.UserAgentInterceptor
import com.selvatec.android.network.utils.networkResultHandling.NetworkResultCallAdapterFactory
import com.selvatec.android.ui.social.socialListsRalreRix.data.network.EightExternalLinksClient
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit

object RetrofitHelper {

    /**
     * The interceptor starts at level NONE, and every client given this instance inherits that
     * level unless a caller changes it.
     */
    fun getLoggingInterceptor(): LoggingInterceptor {
        return LoggingInterceptor().apply {
            this.setLevel(LoggingInterceptor.Level.NONE)
        }
    }

    /**
     * The Instagram Graph client gets a new OkHttpClient.Builder, so none of the user-agent,
     * query-parameter, Approov or token interceptors from the backend builder reach
     * graph.instagram.com; only the logging interceptor is passed in.
     */
    fun createGraphInstagramClient(
        loggingInterceptor: LoggingInterceptor,
        moshi: Moshi,
    ): GraphInstagramClient {
        // These three 30-minute values repeat the backend builder's settings, so change them
        // together if they must stay in step.
        val okHttpClient = OkHttpClient.Builder()
            .N(30, TimeUnit.MINUTES)
            .f(30, TimeUnit.MINUTES)
            .P(30, TimeUnit.MINUTES)
            .a(loggingInterceptor)
            .c()
        val retrofit = Retrofit.Builder()
            .g(okHttpClient)
            .a(CallAdapterFactory.create())
            .b(ConverterFactory.create(moshi))
            .a(NetworkResultCallAdapterFactory.create())
            .c("https://graph.instagram.com")
            .e()

        return retrofit.b(GraphInstagramClient::class.java)
    }


    /**
     * Same construction as the Graph client, differing only in the api.instagram.com base URL and
     * the returned interface.
     */
    fun createNewInstagramClient(
        loggingInterceptor: LoggingInterceptor,
        moshi: Moshi,
    ): InstagramClient {
        val okHttpClient = OkHttpClient.Builder()
            .N(30, TimeUnit.MINUTES)
            .f(30, TimeUnit.MINUTES)
            .P(30, TimeUnit.MINUTES)
            .a(loggingInterceptor)
            .c()

        val retrofit = Retrofit.Builder()
            .g(okHttpClient)
            .a(CallAdapterFactory.create())
            .b(ConverterFactory.create(moshi))
            .a(NetworkResultCallAdapterFactory.create())
            .c("https://api.instagram.com")
            .e()
        return retrofit.b(InstagramClient::class.java)
    }

    /**
     * Like the Instagram clients, but TikTokRedirectInterceptor is passed in after the logging
     * interceptor and the base URL is open-api.tiktok.com.
     */
    fun createNewTikTokClient(
        loggingInterceptor: LoggingInterceptor,
        moshi: Moshi,
    ): TikTokClient {
        val okHttpClient = OkHttpClient.Builder()
            .N(30, TimeUnit.MINUTES)
            .f(30, TimeUnit.MINUTES)
            .P(30, TimeUnit.MINUTES)
            .a(loggingInterceptor)
            .a(TikTokRedirectInterceptor())
            .c()
        val retrofit = Retrofit.Builder()
            .g(okHttpClient)
            .a(CallAdapterFactory.create())
            .b(ConverterFactory.create(moshi))
            .a(NetworkResultCallAdapterFactory.create())
            .c("https://open-api.tiktok.com")
            .e()

        return retrofit.b(TikTokClient::class.java)
    }


    /**
     * Because T is reified, T::class.java names the service interface at the call site:
     * createClient<ApiClient>(client, moshi) returns an ApiClient rooted at the backend host,
     * which is the default for baseUrl.
     */
    private inline fun <reified T> createClient(
        okHttpClient: OkHttpClient,
        moshi: Moshi,
        baseUrl: String = "https://api.backend.example/",
    ): T {
        val retrofit = Retrofit.Builder()
            .g(okHttpClient)
            .a(CallAdapterFactory.create())
            .b(ConverterFactory.create(moshi))
            .a(NetworkResultCallAdapterFactory.create())
            .c(baseUrl)
            .e()
        return retrofit.b(T::class.java)
    }

    /**
     * Adds the machine-token refresh interceptor to the caller's builder and roots the client at
     * the links host rather than the backend.
     */
    fun getExternalLinksClient(
        okhttpBuilder: OkHttpClient.Builder,
        refreshMachineTokenInterceptor: RefreshMachineTokenInterceptor,
        moshi: Moshi,
    ): EightExternalLinksClient {

        // If the builder came from createHttpClientBuilder, its logging, user-agent,
        // query-parameter and Approov interceptors ride along with the one added here.
        val okHttpClient = okhttpBuilder
            .a(refreshMachineTokenInterceptor)
            .c()

        val retrofit = Retrofit.Builder()
            .g(okHttpClient)
            .a(CallAdapterFactory.create())
            .b(ConverterFactory.create(moshi))
            .a(NetworkResultCallAdapterFactory.create())
            .c("https://links.example")
            .e()

        return retrofit.b(EightExternalLinksClient::class.java)
    }

    /**
     * The user-facing backend client passes the user access-token interceptor and
     * UnauthorisedInteceptor through different builder methods. getMachineTokenClient uses the
     * same split, with the machine-token interceptor in the token slot.
     */
    fun createUserApiClient(
        unauthorisedInteceptor: UnauthorisedInteceptor,
        userAccessTokenInterceptor: UserAccessTokenInterceptor,
        okhttpBuilder: OkHttpClient.Builder,
        moshi: Moshi,
    ): UserApiClient {

        val okHttpClient = okhttpBuilder
            .a(userAccessTokenInterceptor)
            .b(unauthorisedInteceptor)
            .c()

        val retrofit = Retrofit.Builder()
            .g(okHttpClient)
            .a(CallAdapterFactory.create())
            .b(ConverterFactory.create(moshi))
            .a(NetworkResultCallAdapterFactory.create())
            .c("https://api.backend.example/")
            .e()

        return retrofit.b(UserApiClient::class.java)

    }

    /**
     * Mirrors createUserApiClient with RefreshMachineTokenInterceptor in the token slot, returning
     * ApiClient on the same backend host.
     */
    fun getMachineTokenClient(
        unauthorisedInteceptor: UnauthorisedInteceptor,
        okhttpBuilder: OkHttpClient.Builder,
        refreshMachineTokenInterceptor: RefreshMachineTokenInterceptor,
        moshi: Moshi,
    ): ApiClient {

        val okHttpClient = okhttpBuilder
            .a(refreshMachineTokenInterceptor)
            .b(unauthorisedInteceptor)
            .c()

        val retrofit = Retrofit.Builder()
            .g(okHttpClient)
            .a(CallAdapterFactory.create())
            .b(ConverterFactory.create(moshi))
            .a(NetworkResultCallAdapterFactory.create())
            .c("https://api.backend.example/")
            .e()

        return retrofit.b(ApiClient::class.java)
    }


    /**
     * The caller's builder is built with nothing added, so this client attaches no token
     * interceptor and no UnauthorisedInteceptor of its own, unlike the other backend clients.
     */
    fun createAuthRefreshClient(okhttpBuilder: OkHttpClient.Builder, moshi: Moshi): AuthRefreshClient {
        val okHttpClient = okhttpBuilder.c()

        val retrofit = Retrofit.Builder()
            .g(okHttpClient)
            .a(CallAdapterFactory.create())
            .b(ConverterFactory.create(moshi))
            .a(NetworkResultCallAdapterFactory.create())
            .c("https://api.backend.example/")
            .e()

        return retrofit.b(AuthRefreshClient::class.java)
    }

    /**
     * Like createAuthRefreshClient, this adds nothing to the caller's builder; only the returned
     * interface differs.
     */
    fun createMediaApiClient(
        okhttpBuilder: OkHttpClient.Builder,
        moshi: Moshi,
    ): MediaApiClient {
        val okHttpClient = okhttpBuilder.c()

        val retrofit = Retrofit.Builder()
            .g(okHttpClient)
            .a(CallAdapterFactory.create())
            .b(ConverterFactory.create(moshi))
            .a(NetworkResultCallAdapterFactory.create())
            .c("https://api.backend.example/")
            .e()

        return retrofit.b(MediaApiClient::class.java)
    }

    /**
     * Returns the builder unbuilt so each backend factory can add its own interceptors before
     * building. It receives three 30-minute values, a true flag, the logging, user-agent and
     * query-parameter interceptors, a new ApproovInterceptorForGetAds on every call, and a
     * two-entry ConnectionSpec list.
     */
    fun createHttpClientBuilder(
        loggingInterceptor: LoggingInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        queryParametersInterceptor: QueryParametersInterceptor,
    ): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .N(30, TimeUnit.MINUTES)
            .f(30, TimeUnit.MINUTES)
            .P(30, TimeUnit.MINUTES)
            .O(true)
            .a(loggingInterceptor)
            .a(userAgentInterceptor)
            .a(queryParametersInterceptor)
            .a(ApproovInterceptorForGetAds())
            .g(
                listOf(
                    ConnectionSpec.k,
                    ConnectionSpec.Builder(ConnectionSpec.i)
                        .b()
                        .a()
                        .c()
                )
            )
    }

    /**
     * Debug twin of createHttpClientBuilder: a Chucker collector with notifications enabled
     * records traffic through a Chucker interceptor, which is passed to the builder before every
     * other interceptor.
     */
    fun createHttpClientBuilderDebug(
        context: Context,
        loggingInterceptor: LoggingInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        queryParametersInterceptor: QueryParametersInterceptor,
    ): OkHttpClient.Builder {
        val chuckerCollector = ChuckerCollector(
            context = context,
            showNotification = true,
        )

        // Create the Interceptor
        val chuckerInterceptor = ChuckerInterceptor.Builder(context)
            .b(chuckerCollector) // The previously created Collector
            .c(true) // Read the whole response body even when the client does not consume the response completely.
            .a()
        // Apart from the Chucker interceptor, this matches createHttpClientBuilder step for step,
        // so a change to one builder usually belongs in the other too.
        return OkHttpClient.Builder()
            .N(30, TimeUnit.MINUTES)
            .f(30, TimeUnit.MINUTES)
            .P(30, TimeUnit.MINUTES)
            .O(true)
            .a(chuckerInterceptor)
            .a(loggingInterceptor)
            .a(userAgentInterceptor)
            .a(queryParametersInterceptor)
            .a(ApproovInterceptorForGetAds())
            .g(
                listOf(
                    ConnectionSpec.k,
                    ConnectionSpec.Builder(ConnectionSpec.i)
                        .b()
                        .a()
                        .c()
                )
            )
    }
}
