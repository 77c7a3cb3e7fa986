/*
 * Exposes one Preferences DataStore on every Context, persisted under the file name
 * daily_requests_cache_prefs.
 */
package com.selvatec.android.app.sharedPreferences.requestPreferences

import android.content.Context

import androidx.datastore.core.DataStore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context._DailyRequestsPref: DataStore<Preferences> by preferencesDataStore(name = "daily_requests_cache_prefs")
