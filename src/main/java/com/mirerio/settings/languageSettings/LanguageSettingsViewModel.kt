/*
 * Exposes the stored locale tag as a property whose reads and writes go straight to the
 * preferences interactor, keeping no state itself.
 */
package com.mirerio.settings.languageSettings

import androidx.lifecycle.ViewModel
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor

class LanguageSettingsViewModel(private val preferencesInteractor: IPreferencesInteractor): ViewModel() {
    var userSelectedLocale
        get() = preferencesInteractor.userSelectedLocale
        set(value) {preferencesInteractor.userSelectedLocale = value
        }
}
