/*
 * Starts the app's Koin graph as com.mirerio.app.MainApplication does (the same modules and
 * bindings, then AppInitializer and the preference stores), while the manifest does not declare
 * that Application yet; and signs a user in on the backend stand-in as the app's login does.
 */
package com.selvatec.android

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.start.TestBackend
import com.google.firebase.FirebaseApp
import com.mirerio.app.navigationImpl.navigationManager
import com.selvatec.android.analytics.Eight8AnalyticsManager
import com.selvatec.android.app.commonCacheServices.IsSetPasswordServiceImpl
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.delegations.followUnFollowDelegation.followUnFollowModule
import com.selvatec.android.app.delegations.muteUnmuteDelegation.muteUnmuteModule
import com.selvatec.android.app.initializers.AppInitializer
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.interactors.ApiInteractorImp
import com.selvatec.android.app.interactors.GlideInteractorImp
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.locationTracker.LocationTracker
import com.selvatec.android.app.locationTracker.LocationTrackerImpl
import com.selvatec.android.app.repositories.cacheKey.CacheKeyRepoImpl
import com.selvatec.android.app.repositories.cacheKey.ICacheKeyRepo
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.di.*
import com.selvatec.android.network.SessionTokenService
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

object AppGraph {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    fun start() {
        if (GlobalContext.getOrNull() != null) return
        FirebaseApp.initializeApp(app)
        // WorkManager is set up once a process; each test's app gets its own.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        startKoin {
            androidContext(app)
            modules(
                preferencesModule, networkModule, localDataSourceModule, startUpModule,
                appStartNeededDependencies, meProfileModule, commonRepositoriesModule, commonUseCasesModule,
                displayLanguageModule, flowsSharedModule, friendsSuggestionModule, fundsModule,
                injectedStringsModule, localPostsModule, localVideoImageModule, socialDataModule,
                followUnFollowModule, muteUnmuteModule, navigationManager, module {
                    single<ApiInteractor> { ApiInteractorImp(get(), get(), get(), get(), get(), get(), get(), get()) }
                    single<IGlideInteractor> { GlideInteractorImp(app) }
                    single<LocationTracker> { LocationTrackerImpl(get(), get(), get()) }
                    single { Eight8AnalyticsManager(get(), get(), get()) }
                    factory<ICacheKeyRepo> { CacheKeyRepoImpl(get(), get()) }
                    factory { DeleteCacheScreenItemUseCase(get()) }
                    factory { IsSetPasswordServiceImpl(get(), get()) }
                }
            )
        }
        AppInitializer(get(), get(), get(), get(), get(), get(), get(), get())
        get<IPreferencesInteractor>().loadPreferences()
    }

    /** A new user on the backend stand-in, signed in as the app's login does; returns the account id. */
    @Suppress("UNCHECKED_CAST")
    fun signIn(email: String): String {
        val id = TestBackend.createUser(email, "secret-1")["id"] as String
        val session = TestBackend.login(email, "secret-1")
        get<IPreferencesInteractor>().scopesList = session["scopes"] as List<String>
        get<SessionTokenService>().setLoggedInUser(
            session["accessToken"] as String, (session["expiresIn"] as Double).toInt(), session["refreshToken"] as String
        )
        return id
    }
}
