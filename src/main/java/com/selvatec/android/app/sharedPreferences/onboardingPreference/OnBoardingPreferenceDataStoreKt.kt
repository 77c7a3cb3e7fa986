/*
 * Lazily creates a single preferences DataStore named onboarding_tutorial_with_prefs on a Context;
 * the onboarding preference class uses it as its store.
 */
package com.selvatec.android.app.sharedPreferences.onboardingPreference

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context._onBoardingDataStore: DataStore<Preferences> by preferencesDataStore(name = "onboarding_tutorial_with_prefs")
