/*
 * Registers the app's networking objects with Koin: interceptors, HTTP client builders, one shared
 * Moshi instance, Retrofit-based API clients, analytics, a websocket client and a session token
 * service. Each get() is resolved by type from this or another loaded module, so the order of
 * declarations does not matter, but every requested type must be registered somewhere. Because of
 * createdAtStart, every single here is built eagerly when Koin starts, so a missing binding fails
 * at startup rather than on first use.
 */
package com.selvatec.android.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.selvatec.android.analytics.IWSAnalytics
import com.selvatec.android.analytics.WSAnalytics
import com.selvatec.android.app.UnauthorizedNavigator
import com.selvatec.android.app.interactors.LogoutHelper
import com.selvatec.android.app.interactors.LogoutHelperImpl
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.selvatec.android.network.SessionTokenService
import com.selvatec.android.network.interceptors.QueryParametersInterceptor
import com.selvatec.android.network.interceptors.RefreshMachineTokenInterceptor
import com.selvatec.android.network.interceptors.UnauthorisedInteceptor
import com.selvatec.android.network.interceptors.UserAccessTokenInterceptor
import com.selvatec.android.network.interceptors.UserAgentInterceptor
import com.selvatec.android.network.socket.WebSocketClient
import com.selvatec.android.network.utils.RetrofitHelper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import java.lang.ref.WeakReference
import java.util.Date

val networkModule = module(createdAtStart = true) {

    single { UserAccessTokenInterceptor(get(), get(), get(), get()) }

    single { UserAgentInterceptor(get(), get()) }

    single { QueryParametersInterceptor() }

    // A factory, so every injection receives its own logging interceptor instead of a shared one.
    factory { RetrofitHelper.getLoggingInterceptor() }

    // A factory, so createHttpClientBuilder runs again for each injection rather than once.
    factory {
        RetrofitHelper.createHttpClientBuilder(get(), get(), get())
    }

    single { RefreshMachineTokenInterceptor(get(), get(), get()) }

    // Bound to the LogoutHelper interface, so callers must request LogoutHelper; its ten arguments
    // are resolved by type.
    single<LogoutHelper> {
        LogoutHelperImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // androidContext() is the Context given to Koin at start-up, and the navigator holds it only
    // weakly.
    single { UnauthorizedNavigator(WeakReference(androidContext()), get()) }

    single { UnauthorisedInteceptor(get(), get()) }

    single { RetrofitHelper.createAuthRefreshClient(get(), get()) }

    // Date is a Java class, so KotlinJsonAdapterFactory does not handle it and Rfc3339DateJsonAdapter
    // serialises Date fields.
    single {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .build()
    }

    single { RetrofitHelper.createGraphInstagramClient(get(), get()) }

    single { RetrofitHelper.createNewInstagramClient(get(), get()) }

    single { RetrofitHelper.createNewTikTokClient(get(), get()) }

    single { RetrofitHelper.getMachineTokenClient(get(), get(), get(), get()) }

    single { RetrofitHelper.createUserApiClient(get(), get(), get(), get()) }

    single { RetrofitHelper.createMediaApiClient(get(), get()) }

    single {
        RetrofitHelper.getExternalLinksClient(
            get(),
            get(),
            get()
        )
    }

    // Bound to IWSAnalytics, so it must be requested by that interface type.
    single<IWSAnalytics> { WSAnalytics(get(), get()) }

    single { WebSocketClient(get()) }

    single { SessionTokenService(get(), get(), get()) }
}
