/*
 * Resolves the display language: the user's saved locale when one is set, otherwise the language
 * code of the device's default locale.
 */
@file:JvmName("DisplayLanguageValueKt")

package com.selvatec.android.data.domain.diplayLanguage

import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor

import java.util.Locale

/**
 * Gets the Display Language, defaulting to the locale, if it's not been explicitly set by the user
 * @param preferencesInteractor IPreferencesInteractor
 */
fun getDisplayLanguage(preferencesInteractor: IPreferencesInteractor): DisplayLanguageValue {
    // A null saved locale and an empty one both fall back to Locale.getDefault().
    return if (preferencesInteractor.userSelectedLocale.isNullOrEmpty()) DisplayLanguageValue(Locale.getDefault().language) else DisplayLanguageValue(preferencesInteractor.safeUserSelectedLocale)
}
