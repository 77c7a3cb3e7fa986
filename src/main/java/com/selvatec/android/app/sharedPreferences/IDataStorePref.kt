/*
 * Pairs an in-memory map with a Preferences DataStore: getters read by string key and fall back to
 * a default, while setters take both that string key and the typed store key.
 */
package com.selvatec.android.app.sharedPreferences

import androidx.datastore.core.DataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope

interface IDataStorePref {
    fun getBoolean(inMemoryKey: String, defValue: Boolean = false): Boolean
    fun setBoolean(inMemoryKey: String, name: Preferences.Key<Boolean>, value: Boolean?)
    fun getInt(inMemoryKey: String, defValue: Int = 0): Int
    fun setInt(inMemoryKey: String, name: Preferences.Key<Int>, value: Int)
    fun safeSavePreference(action: suspend CoroutineScope.() -> Unit)
    val inMemoryPreference: MutableMap<String, Any?>
    val dataStore: DataStore<Preferences>
}
