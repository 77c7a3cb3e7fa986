/*
 * The manifest's Application: starts Koin with the app-wide modules that no screen loads itself and
 * the bindings that no module provides, fills the Interactors holder through AppInitializer, loads
 * the preference stores into memory, records the host app's identity, plants the Timber tree and
 * sets up the SDKs (Firebase, Braze through SDKInternal, AppsFlyer, Approov, TikTok's OpenSDK) and
 * the session analytics callbacks.
 * No SDK key or endpoint ships with the code: Braze gets no API key and AppsFlyer no dev key, so
 * neither sends anything; Sentry's DSN follows the backend setting (BackendUrlInterceptor).
 */
package com.mirerio.app

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.ShareInviteHelper
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig
import com.criticalblue.approovsdk.Approov
import com.mirerio.app.activityLifecycleCallbacks.AppSessionAnalyticsTracker
import com.mirerio.app.navigationImpl.navigationManager
import com.selvatec.android.analytics.events.AppsFlyerEvent
import com.selvatec.android.app.delegations.followUnFollowDelegation.followUnFollowModule
import com.selvatec.android.app.delegations.muteUnmuteDelegation.muteUnmuteModule
import com.selvatec.android.app.initializers.AppInitializer
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.onboardingPreference.OnboardingPreferences
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.di.appStartNeededDependencies
import com.selvatec.android.di.commonRepositoriesModule
import com.selvatec.android.di.commonUseCasesModule
import com.selvatec.android.di.displayLanguageModule
import com.selvatec.android.di.flowsSharedModule
import com.selvatec.android.di.friendsSuggestionModule
import com.selvatec.android.di.fundsModule
import com.selvatec.android.di.injectedStringsModule
import com.selvatec.android.di.localDataSourceModule
import com.selvatec.android.di.localPostsModule
import com.selvatec.android.di.localVideoImageModule
import com.selvatec.android.di.meProfileModule
import com.selvatec.android.di.networkModule
import com.selvatec.android.di.preferencesModule
import com.selvatec.android.di.prepareTimberTree
import com.selvatec.android.di.socialDataModule
import com.selvatec.android.di.startUpModule
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.social.uploadContent.di.uploadModule
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import android.content.ComponentName
import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp
import com.selvatec.android.analytics.Eight8AnalyticsManager
import com.selvatec.android.app.commonCacheServices.IsSetPasswordServiceImpl
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.interactors.ApiInteractorImp
import com.selvatec.android.app.interactors.GlideInteractorImp
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.locationTracker.LocationTracker
import com.selvatec.android.app.locationTracker.LocationTrackerImpl
import com.selvatec.android.app.repositories.cacheKey.CacheKeyRepoImpl
import com.selvatec.android.app.repositories.cacheKey.ICacheKeyRepo
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // What the manifest's providers set up on a device before onCreate (a host that runs no
        // providers, such as Robolectric, gets the same): Firebase from its resources, and the
        // androidx.startup initializers that the manifest lists (WorkManager, the process
        // lifecycle), each once a process.
        FirebaseApp.initializeApp(this)
        InitializationProvider().attachInfo(this, packageManager.getProviderInfo(ComponentName(this, InitializationProvider::class.java), 0))
        startKoin {
            androidContext(this@MainApplication)
            modules(
                preferencesModule, networkModule, localDataSourceModule, startUpModule,
                appStartNeededDependencies, meProfileModule, commonRepositoriesModule, commonUseCasesModule,
                displayLanguageModule, flowsSharedModule, friendsSuggestionModule, fundsModule,
                injectedStringsModule, localPostsModule, localVideoImageModule, socialDataModule,
                followUnFollowModule, muteUnmuteModule, navigationManager, uploadModule, appBindings
            )
        }
        AppInitializer(get(), get(), get(), get(), get(), get(), get(), get())
        get<IPreferencesInteractor>().apply {
            loadPreferences()
            hostAppId = packageName
            hostAppName = applicationInfo.loadLabel(packageManager).toString()
            hostAppVersionName = packageManager.getPackageInfo(packageName, 0).versionName
        }
        get<IPreferencesCacheInteractor>().loadPreferences()
        get<RequestsCachePreferences>().loadPreferences()
        get<OnboardingPreferences>().loadPreferences()
        prepareTimberTree()

        registerActivityLifecycleCallbacks(AppSessionAnalyticsTracker(this))
        registerActivityLifecycleCallbacks(SDKInternal.createBrazeCallBacks(HashSet()))
        SDKInternal.setBrazeDeeplinkHandler()
        SDKInternal.setBrazeImageLoader(this)

        Approov.initialize(this, APPROOV_CONFIG, "auto", null)
        TikTokOpenApiFactory.init(TikTokOpenConfig(TIKTOK_CLIENT_KEY))
        AppsFlyerLib.getInstance().init(APPSFLYER_DEV_KEY, conversionListener, this)
        AppsFlyerLib.getInstance().start(this)
        SDKInternal.initSdk(this, ShareInviteHelper.generateInviteUrl(this), ShareInviteHelper.generateInviteUrl(this))
    }

    // The process ends (a device never calls this; a test host does between apps): Koin is global.
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    // Bindings that the modules inject and that no module provides.
    private val appBindings = module {
        single<ApiInteractor> { ApiInteractorImp(get(), get(), get(), get(), get(), get(), get(), get()) }
        single<IGlideInteractor> { GlideInteractorImp(this@MainApplication) }
        single<LocationTracker> { LocationTrackerImpl(get(), get(), get()) }
        single { Eight8AnalyticsManager(get(), get(), get()) }
        factory<ICacheKeyRepo> { CacheKeyRepoImpl(get(), get()) }
        factory { DeleteCacheScreenItemUseCase(get()) }
        factory { IsSetPasswordServiceImpl(get(), get()) }
    }

    // Install data from AppsFlyer is tracked as the app-install event; the AppsFlyer id goes to
    // the preferences that analytics reads.
    private val conversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
            data?.let { AppsFlyerEvent.trackAppInstall(it) }
            SDKInternal.setAppsFLyerId(AppsFlyerLib.getInstance().getAppsFlyerUID(this@MainApplication))
        }

        override fun onConversionDataFail(error: String?) = Unit
        override fun onAppOpenAttribution(data: MutableMap<String, String>?) = Unit
        override fun onAttributionFailure(error: String?) = Unit
    }

    private companion object {
        const val APPSFLYER_DEV_KEY = ""
        const val APPROOV_CONFIG = "YOUR_APPROOV_CONFIG"
        const val TIKTOK_CLIENT_KEY = ""
    }
}
