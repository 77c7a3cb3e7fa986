/*
 * Keeps onboarding state in a private SharedPreferences file, fronted by an in-memory map: whether
 * the creator-suggestion popup shows, and a count of app opens after signup. Reads check the map
 * first and fall back to the stored value. Writes update the map at once and persist on an IO
 * coroutine. At construction, stored entries are copied into the map in the background. The open
 * counter also switches tutorials: 0 means they show, 100 means disabled.
 */
package com.selvatec.android.app.sharedPreferences.onboardingPreference

import android.content.Context
import android.content.SharedPreferences
import com.selvatec.android.app.Interactors
import com.selvatec.android.utils.MemoryState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber
import java.util.Collections
import java.util.concurrent.CancellationException

class OnboardingPreferencesImp(
    val context: Context
): OnboardingPreferences {


    private val preferences: SharedPreferences = context.getSharedPreferences("OnboardingPreferences", Context.MODE_PRIVATE)
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Mirrors stored values by key; a missing key falls through to SharedPreferences.
     */
    private val inMemoryPreference: MutableMap<String, Any?> = Collections.synchronizedMap(mutableMapOf<String, Any?>())


    init {
        loadPreferences()
    }

    private fun getBoolean(name: String, defValue: Boolean = false): Boolean {
        return try {
            // `as? Boolean` yields null for an absent or non-Boolean entry, so the read then goes
            // to the stored file instead.
            inMemoryPreference[name] as? Boolean ?: preferences.getBoolean(name, defValue)
        } catch (e: Exception) {
            defValue
        }
    }

    private fun getInt(name: String, defValue: Int = 0): Int {
        return try {
            (inMemoryPreference[name] as? Int ?: preferences.getInt(name, defValue))
        } catch (e: Exception) {
            defValue
        }
    }

    /**
     * Runs the write off the calling thread with a five-second limit. Failures and timeouts are
     * only logged, so memory and disk can differ afterwards.
     */
    private fun safeSavePreference(action: () -> Unit) {
        ioScope.launch {
            try {
                withTimeout(5_000) {
                    action()
                }
            } catch (e: Exception) {
                Timber.e("Preferences Exception $e")
            }
        }
    }

    private fun setBoolean(name: String, value: Boolean?) {
        // Memory is updated before the background write, so a read right after the setter already
        // sees the new value.
        inMemoryPreference[name] = value

        safeSavePreference {
            preferences.edit().putBoolean(name, value!!).apply()
        }
    }

    private fun setInt(name: String, value: Int) {
        inMemoryPreference[name] = value

        safeSavePreference {
            preferences.edit().putInt(name, value).apply()
        }
    }

    private companion object {
        /**
         * Sentinel counter value that means tutorials are off. It is also the read default, so
         * with nothing stored the tutorials read as disabled.
         */
        const val DISABLED_TIMES_OPENED = 100
        private const val userName = ""
        const val ADTUTORIAL = "adTutorial"
        const val SHOW_SUGGESTED_POPUP = "showPopUpSuggestionCreator"
        const val FIRST_TIME_AD = "firstAd_"
        const val TIMES_APP_OPENED_AFTER_SIGNUP = "times app opened after signup"
    }

    override fun countAppTimesOpened(time: Int) {
        TODO("Not yet implemented")
    }

    override fun disablePopUp() {
        ioScope.launch {
            try {
                Interactors.onboardingPreferences.showPopUpSuggestionCreator = false
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    override fun disableTutorial() {
        // Unlike the other toggles, this write is made on the calling thread.
        Interactors.onboardingPreferences.timesAppOpenedAfterSignup = DISABLED_TIMES_OPENED
    }
    override fun enablePopUp() {
        ioScope.launch {
            try {
                Interactors.onboardingPreferences.showPopUpSuggestionCreator = true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    override fun enableTutorial() {
        ioScope.launch {
            try {
                Interactors.onboardingPreferences.timesAppOpenedAfterSignup = 0
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    override var showPopUpSuggestionCreator: Boolean
        get() = getBoolean(SHOW_SUGGESTED_POPUP)
        set(value) = setBoolean(SHOW_SUGGESTED_POPUP, value)

    /**
     * Defaults to the disabled sentinel when no count is stored.
     */
    override var timesAppOpenedAfterSignup: Int
        get() = getInt(TIMES_APP_OPENED_AFTER_SIGNUP, DISABLED_TIMES_OPENED)
        set(value) = setInt(TIMES_APP_OPENED_AFTER_SIGNUP, value)

    override fun countAppTimesOpened() {
        // Counting stops at the sentinel. After a reset to 0, each counted open goes 0, 1, 2, and
        // so on, so only the first open sees tutorials.
        if (timesAppOpenedAfterSignup != DISABLED_TIMES_OPENED) timesAppOpenedAfterSignup++
    }

    override fun loadPreferences() {
        ioScope.launch {
            try {
                // Under memory pressure the map stays unfilled, and reads go straight to
                // SharedPreferences.
                if (!MemoryState.isLowOnMemory()) {
                    for (preference in preferences.all) {
                        synchronized(inMemoryPreference) {
                            if (!inMemoryPreference.containsKey(preference.key)) inMemoryPreference[preference.key] = preference.value
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    override fun shouldShowTutorials(): Boolean {
        // True only for an exact 0, so neither the sentinel nor any positive count shows
        // tutorials.
        return timesAppOpenedAfterSignup == 0
    }
}
