/*
 * The manifest's Application: starts Koin with the app-wide modules that no screen loads itself,
 * fills the Interactors holder through AppInitializer, loads the preference stores into memory,
 * records the host app's identity, plants the Timber tree and sets up the SDKs (Braze through
 * SDKInternal, AppsFlyer, Approov) and the session analytics callbacks. TikTok's OpenSDK is set up
 * by the settings module that its screen loads.
 */
package com.mirerio.app

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.ShareInviteHelper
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
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@MainApplication)
            modules(
                preferencesModule, networkModule, localDataSourceModule, startUpModule,
                appStartNeededDependencies, meProfileModule, commonRepositoriesModule, commonUseCasesModule,
                displayLanguageModule, flowsSharedModule, friendsSuggestionModule, fundsModule,
                injectedStringsModule, localPostsModule, localVideoImageModule, socialDataModule,
                followUnFollowModule, muteUnmuteModule, navigationManager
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
        AppsFlyerLib.getInstance().init(APPSFLYER_DEV_KEY, conversionListener, this)
        AppsFlyerLib.getInstance().start(this)
        SDKInternal.initSdk(this, ShareInviteHelper.generateInviteUrl(this), ShareInviteHelper.generateInviteUrl(this))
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
        const val APPSFLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"
        const val APPROOV_CONFIG = "YOUR_APPROOV_CONFIG"
    }
}
