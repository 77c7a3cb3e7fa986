/*
 * Registers the app's preference and cache storage singletons in Koin, each bound to its interface
 * so callers depend on that interface. One CacheDatabase instance is shared with the preferences
 * interactor, and every data store gets the application context from androidContext().
 */
package com.selvatec.android.di

import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.interactors.TempAnthemHolder
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.PreferencesInteractorImp
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.cache.PreferencesCacheDataStore
import com.selvatec.android.app.sharedPreferences.onboardingPreference.OnBoardingPreferenceDataStore
import com.selvatec.android.app.sharedPreferences.onboardingPreference.OnboardingPreferences
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferencesDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import com.google.gson.Gson
val preferencesModule = module {
    single { Gson() }
    single<IPreferencesInteractor> {
        // Receives the same Gson singleton declared above, resolved from the graph rather
        // than constructed here.
        PreferencesInteractorImp(androidContext(), get<Gson>())
    }
    single<IPreferencesCacheInteractor> {
        // CacheKeyDao is resolved from the Koin graph when this singleton is first requested.
        PreferencesCacheDataStore(androidContext(), get<CacheKeyDao>())
    }

    single<RequestsCachePreferences> {
        RequestsCachePreferencesDataStore(androidContext())
    }

    single {
        TempAnthemHolder()
    }

    single<OnboardingPreferences> {
        OnBoardingPreferenceDataStore(androidContext())
    }
}
