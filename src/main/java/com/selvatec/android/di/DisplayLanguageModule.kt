/*
 * Registers a Koin singleton built by getDisplayLanguage from the IPreferencesInteractor binding.
 */
package com.selvatec.android.di

import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.domain.diplayLanguage.getDisplayLanguage
import org.koin.dsl.module

/**
 * createdAtStart builds this singleton when Koin starts, so IPreferencesInteractor must already be
 * resolvable then.
 */
val displayLanguageModule = module(createdAtStart = true) {
    single {
        getDisplayLanguage(
            get<IPreferencesInteractor>()
        )
    }
}
