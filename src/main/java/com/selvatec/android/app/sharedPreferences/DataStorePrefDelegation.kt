/*
 * Keeps preference values in an in-memory map for synchronous reads, and hands each DataStore
 * write to a background IO coroutine. Setters update the map before the write is queued. A get
 * right after a set therefore sees the new value before any disk write finishes. Getters return
 * the caller's default when the key is missing or holds a value of another type.
 */
package com.selvatec.android.app.sharedPreferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DataStorePrefDelegation(override val dataStore: DataStore<Preferences>) : IDataStorePref {

    private companion object {
        @OptIn(ExperimentalCoroutinesApi::class)
        val writes = Dispatchers.IO.limitedParallelism(1)
    }

    /**
     * In-memory copy of the written preferences, read by getBoolean and getInt
     */
    override val inMemoryPreference = mutableMapOf<String, Any?>()

    /**
     * Reads the value from the in-memory preferences, falling back to defValue.
     */
    override fun getBoolean(inMemoryKey: String, defValue: Boolean): Boolean {
        return try {
            val value = inMemoryPreference[inMemoryKey]
            // A key set with setBoolean(key, name, null) holds null, which fails this check and
            // yields defValue. An Int stored under the same key also falls back.
            if (value is Boolean) {
                value
            } else {
                defValue
            }
        } catch (e: Exception) {
            defValue
        }
    }

    /**
     * Reads the value from the in-memory preferences, falling back to defValue.
     */
    override fun getInt(inMemoryKey: String, defValue: Int): Int {
        return try {
            val value = inMemoryPreference[inMemoryKey]
            if (value is Int) {
                value
            } else {
                defValue
            }
        } catch (e: Exception) {
            defValue
        }
    }

    /**
     * The coroutine is launched in GlobalScope, so it is not tied to any caller's lifecycle. The
     * method returns before the action runs. Writes reach the store one at a time, in call order,
     * so a key set twice keeps the later value. Cancellation is rethrown so the coroutine ends
     * normally, while any other exception is dropped.
     */
    override fun safeSavePreference(action: suspend CoroutineScope.() -> Unit) {
        GlobalScope.launch(writes) {
            try {
                action()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // failed saves are ignored
            }
        }
    }

    /**
     * Stores the value in memory and saves it to the DataStore in the background.
     */
    override fun setBoolean(inMemoryKey: String, name: Preferences.Key<Boolean>, value: Boolean?) {
        // The map keeps null while the DataStore write stores false. For a null value, getBoolean
        // therefore returns defValue, not false.
        inMemoryPreference[inMemoryKey] = value
        safeSavePreference {
            dataStore.edit { currentPreference ->
                currentPreference[name] = value ?: false
            }
        }
    }

    /**
     * Stores the value in memory and saves it to the DataStore in the background.
     */
    override fun setInt(inMemoryKey: String, name: Preferences.Key<Int>, i: Int) {
        inMemoryPreference[inMemoryKey] = i
        safeSavePreference {
            dataStore.edit { currentPreference ->
                currentPreference[name] = i
            }
        }
    }
}
