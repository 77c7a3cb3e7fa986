/*
 * Adds an extension that exposes one typed preference from a Preferences DataStore as a flow. It
 * falls back to a default value when the key is absent. The JvmName annotation fixes the
 * Java-facing class name for these top-level functions.
 */
@file:JvmName("DataStorePrefDelegationKt")

package com.selvatec.android.app.sharedPreferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Reads the value for key as a flow, emitting defaultValue when it is absent;
 * IO errors are treated as empty preferences.
 */
fun <T> DataStore<Preferences>.getValueFlow(
    key: Preferences.Key<T>,
    defaultValue: T
): Flow<T> {
    return data
        .catch {
            // Emitting emptyPreferences makes the map below emit defaultValue once, after which
            // the flow completes. Later changes are not observed.
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        }.map { pref ->
            pref[key] ?: defaultValue
        }
}
