/*
 * Runs the app's one-time start-up work through a Koin module whose definitions are all created
 * eagerly. Each named single returns Unit and exists only for its side effect: starting Sentry,
 * registering the process lifecycle observer, and storing the push token, device id and
 * advertising id. It also warms the video cache and pulls in prefetchModule. The preferences
 * interactor is the state these steps share. initSentry reads the device id from it but falls back
 * to ANDROID_ID, because initDeviceId may not have stored the id yet.
 */
package com.selvatec.android.di

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.messaging.FirebaseMessaging
import com.selvatec.android.app.CrashReportingTree
import com.selvatec.android.app.locationTracker.ApplicationLifecycleObserver
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.extension.backgroundTaskIOScopeAware
import com.selvatec.android.network.interceptors.BackendUrlInterceptor
import com.selvatec.android.precaching.FeedsVideoCache
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.HttpException
import timber.log.Timber

/**
 * createdAtStart = true makes Koin build every single here when it starts, rather than on first
 * injection, so each setup function runs once at launch.
 */
val startUpModule = module(createdAtStart = true) {
    // A qualifier is needed on each setup definition because they all share the type Unit and
    // would otherwise collide.
    single<Unit>(named("sentry")) {
        initSentry(
            androidContext(),
            get()
        )
    }
    // The observer is its own single so that the lifecycleObserver definition below can fetch it
    // with get().
    single { ApplicationLifecycleObserver(get(), get(), get(), get()) }
    single(named("lifecycleObserver")) {
        initLifecycleObserver(get())
    }
    single(named("firebaseToken")) {
        // The token arrives asynchronously, and the listener stores it only on success; a failed
        // task is dropped without logging.
        getFireBasePushToken(get())
    }
    single(named("deviceId")) {
        initDeviceId(
            androidContext(),
            get()
        )
    }
    single(named("advertiseID")) {
        initAdvertisingId(
            get(),
            androidContext()
        )
    }
    single(named("initVideoCache")) {
        initVideoCacheFile(
            androidContext()
        )
    }
    includes(prefetchModule)
}

private fun getFireBasePushToken(preferencesInteractor: IPreferencesInteractor) {
    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
        if (!task.isSuccessful) {
            return@addOnCompleteListener
        }
        val token = task.result
        preferencesInteractor.pushToken = token
    }
}

private fun initAdvertisingId(preferencesInteractor: IPreferencesInteractor, context: Context?) {
    val advertiseId = preferencesInteractor.advertisingId.orEmpty()
    Timber.d("Advertising id [$advertiseId]")
    // The lookup runs only when no advertising id is stored, so a saved id is never refreshed.
    // getAdvertisingIdInfo blocks, which is why it runs on Dispatchers.IO.
    if (advertiseId.isEmpty()) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val adInfo = context?.let {
                    AdvertisingIdClient.getAdvertisingIdInfo(
                        context
                    )
                }
                val adsId = adInfo?.id
                // A null context or null id makes !! throw, and the catch below swallows it.
                // Nothing is saved, so the next launch tries again.
                preferencesInteractor.advertisingId = adsId!!
                Timber.d("Advertising id [$adsId]")
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine can still be cancelled normally.
                if (e is CancellationException) throw e
                Timber.d("Error fetching adId")
            }
        }
    }
}

private fun initDeviceId(context: Context, preferencesInteractor: IPreferencesInteractor) {
    backgroundTaskIOScopeAware {
        val deviceId = preferencesInteractor.deviceId.orEmpty()
        // ANDROID_ID is written only when nothing is stored, so the first saved value is kept for
        // later launches.
        if (deviceId.isEmpty()) {
            val androidID = Settings.Secure.getString(
                context.contentResolver, Settings.Secure.ANDROID_ID
            )
            Timber.d("Device id : $androidID")
            preferencesInteractor.deviceId = androidID
        }
    }
}

private fun initLifecycleObserver(applicationLifecycleObserver: ApplicationLifecycleObserver) {
    ProcessLifecycleOwner.get().lifecycle.addObserver(applicationLifecycleObserver)
}


fun initSentry(context: Context, preferencesInteractor: IPreferencesInteractor) {
    backgroundTaskIOScopeAware {
        // A null or blank stored id falls back to reading ANDROID_ID directly.
        val deviceId = preferencesInteractor.deviceId.takeUnless { it.isNullOrBlank() }
            ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        SentryAndroid.init(context) { options ->
            options.apply {
                dsn =
                    BackendUrlInterceptor.routeEndpoint("https://PUBLIC_KEY@o0.ingest.sentry.io/PROJECT_ID")
                this.environment = "prod"
                deviceId?.let { setTag("deviceId", it) }
                // Network failures and HTTP errors up to status 400 are not reported
                beforeSend = SentryOptions.BeforeSendCallback { event, hint ->
                    event.user?.id = preferencesInteractor.influencerId
                    event.setTag("DeviceId", deviceId ?: "")
                    try {
                        // A call inside this block that throws makes the callback send the event
                        // unchanged. An HttpException with code 500 is sent. A code of 400 or 304
                        // makes the callback return null, which drops the event.
                        if (event.throwable is HttpException) {
                            (event.throwable as HttpException?)?.code()
                                .takeIf { it!! > 400 }?.let {
                                    return@BeforeSendCallback event
                                }
                            return@BeforeSendCallback null
                        } else if (event.throwable is SocketException || event.throwable is UnknownHostException) {
                            return@BeforeSendCallback null
                        }
                    } catch (ex: Exception) {
                        return@BeforeSendCallback event
                    }
                    event
                }
            }
        }
    }
}

fun initVideoCacheFile(context: Context) {
    // getInstance runs on an IO dispatcher in a new scope that nothing keeps, so its setup stays
    // off the calling thread, and its result is discarded.
    CoroutineScope(Dispatchers.IO).launch {
        FeedsVideoCache.getInstance(
            context
        )
    }
}

/**
 * After this, Timber logging also passes through CrashReportingTree.
 */
fun prepareTimberTree() {
    Timber.plant(CrashReportingTree())
}
