/*
 * Builds Retrofit service interfaces for the backend host, the Instagram and TikTok APIs, and an
 * external links host. Every Retrofit builder receives the same objects in the same order:
 * RxJava2CallAdapterFactory.create(), a MoshiConverterFactory, and then the base URL. Third-party clients start from a fresh OkHttpClient.Builder that gets
 * only logging. Backend clients take a builder from createHttpClientBuilder or its debug twin and
 * add their own interceptors before building, so callers create that shared builder first and pass
 * it into the backend factory methods.
 */
package com.selvatec.android.network.utils

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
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
import com.selvatec.android.network.interceptors.BackendUrlInterceptor
import com.selvatec.android.network.interceptors.QueryParametersInterceptor
import com.selvatec.android.network.interceptors.RefreshMachineTokenInterceptor
import com.selvatec.android.network.interceptors.UnauthorisedInteceptor
import com.selvatec.android.network.interceptors.UserAccessTokenInterceptor
import com.selvatec.android.network.interceptors.UserAgentInterceptor
import com.selvatec.android.ui.social.socialListsRalreRix.data.network.EightExternalLinksClient
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit

object RetrofitHelper {

    /**
     * The interceptor starts at level NONE, and every client given this instance inherits that
     * level unless a caller changes it.
     */
    fun getLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            this.level = (HttpLoggingInterceptor.Level.NONE)
        }
    }

    /**
     * The Instagram Graph client gets a new OkHttpClient.Builder, so none of the user-agent,
     * query-parameter, Approov or token interceptors from the backend builder reach
     * graph.instagram.com; only the logging interceptor is passed in.
     */
    fun createGraphInstagramClient(
        loggingInterceptor: HttpLoggingInterceptor,
        moshi: Moshi,
    ): GraphInstagramClient {
        // These three 30-minute values repeat the backend builder's settings, so change them
        // together if they must stay in step.
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.MINUTES)
            .connectTimeout(30, TimeUnit.MINUTES)
            .writeTimeout(30, TimeUnit.MINUTES)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(BackendUrlInterceptor())
            .build()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl("https://graph.instagram.com")
            .build()

        return retrofit.create(GraphInstagramClient::class.java)
    }


    /**
     * Same construction as the Graph client, differing only in the api.instagram.com base URL and
     * the returned interface.
     */
    fun createNewInstagramClient(
        loggingInterceptor: HttpLoggingInterceptor,
        moshi: Moshi,
    ): InstagramClient {
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.MINUTES)
            .connectTimeout(30, TimeUnit.MINUTES)
            .writeTimeout(30, TimeUnit.MINUTES)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(BackendUrlInterceptor())
            .build()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl("https://api.instagram.com")
            .build()
        return retrofit.create(InstagramClient::class.java)
    }

    /**
     * Like the Instagram clients, but TikTokRedirectInterceptor is passed in after the logging
     * interceptor and the base URL is open-api.tiktok.com.
     */
    fun createNewTikTokClient(
        loggingInterceptor: HttpLoggingInterceptor,
        moshi: Moshi,
    ): TikTokClient {
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.MINUTES)
            .connectTimeout(30, TimeUnit.MINUTES)
            .writeTimeout(30, TimeUnit.MINUTES)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(TikTokRedirectInterceptor())
            .addInterceptor(BackendUrlInterceptor())
            .build()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl("https://open-api.tiktok.com")
            .build()

        return retrofit.create(TikTokClient::class.java)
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
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(baseUrl)
            .build()
        return retrofit.create(T::class.java)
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
            .addInterceptor(refreshMachineTokenInterceptor)
            .build()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl("https://links.example")
            .build()

        return retrofit.create(EightExternalLinksClient::class.java)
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
            .addInterceptor(userAccessTokenInterceptor)
            .addNetworkInterceptor(unauthorisedInteceptor)
            .build()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl("https://api.backend.example/")
            .build()

        return retrofit.create(UserApiClient::class.java)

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
            .addInterceptor(refreshMachineTokenInterceptor)
            .addNetworkInterceptor(unauthorisedInteceptor)
            .build()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl("https://api.backend.example/")
            .build()

        return retrofit.create(ApiClient::class.java)
    }


    /**
     * The caller's builder is built with nothing added, so this client attaches no token
     * interceptor and no UnauthorisedInteceptor of its own, unlike the other backend clients.
     */
    fun createAuthRefreshClient(okhttpBuilder: OkHttpClient.Builder, moshi: Moshi): AuthRefreshClient {
        val okHttpClient = okhttpBuilder.build()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl("https://api.backend.example/")
            .build()

        return retrofit.create(AuthRefreshClient::class.java)
    }

    /**
     * Like createAuthRefreshClient, this adds nothing to the caller's builder; only the returned
     * interface differs.
     */
    fun createMediaApiClient(
        okhttpBuilder: OkHttpClient.Builder,
        moshi: Moshi,
    ): MediaApiClient {
        val okHttpClient = okhttpBuilder.build()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl("https://api.backend.example/")
            .build()

        return retrofit.create(MediaApiClient::class.java)
    }

    /**
     * Returns the builder unbuilt so each backend factory can add its own interceptors before
     * building. It receives three 30-minute values, a true flag, the logging, user-agent and
     * query-parameter interceptors, a new ApproovInterceptorForGetAds on every call, and a
     * two-entry ConnectionSpec list.
     */
    fun createHttpClientBuilder(
        loggingInterceptor: HttpLoggingInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        queryParametersInterceptor: QueryParametersInterceptor,
    ): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.MINUTES)
            .connectTimeout(30, TimeUnit.MINUTES)
            .writeTimeout(30, TimeUnit.MINUTES)
            .retryOnConnectionFailure(true)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(queryParametersInterceptor)
            .addInterceptor(ApproovInterceptorForGetAds())
            .addInterceptor(BackendUrlInterceptor())
            .connectionSpecs(
                listOf(
                    ConnectionSpec.CLEARTEXT,
                    ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .allEnabledTlsVersions()
                        .allEnabledCipherSuites()
                        .build()
                )
            )
    }
}
