/*
 * Keeps two onboarding settings, an app-open counter and a creator-popup flag, in a preferences
 * DataStore and copies them into an in-memory map so getters can answer without suspending. Reads
 * and writes go through DataStorePrefDelegation, which owns that map. loadPreferences fills the
 * map from the store, so it has to run before the getters can reflect saved values. The counter
 * also works as the tutorial switch: 0 means show the tutorial, and any other value, including the
 * default 100, means don't.
 */
package com.selvatec.android.app.sharedPreferences.onboardingPreference

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.selvatec.android.app.sharedPreferences.DataStorePrefDelegation
import com.selvatec.android.app.sharedPreferences.IDataStorePref
import com.selvatec.android.app.sharedPreferences.getValueFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OnBoardingPreferenceDataStore(context: Context) : OnboardingPreferences,
    IDataStorePref {


    /**
     * Owns the in-memory map and the get and set logic; the getters, the setters and
     * inMemoryPreference below all forward to it.
     */
    private val delegate by lazy { DataStorePrefDelegation(dataStore) }


    override fun getBoolean(inMemoryKey: String, defValue: Boolean): Boolean {
        return delegate.getBoolean(inMemoryKey, defValue)
    }

    override fun setBoolean(
        inMemoryKey: String,
        name: Preferences.Key<Boolean>,
        value: Boolean?
    ) {
        delegate.setBoolean(inMemoryKey, name, value)
    }

    override fun getInt(inMemoryKey: String, defValue: Int): Int {
        return delegate.getInt(inMemoryKey, defValue)
    }

    override fun setInt(inMemoryKey: String, name: Preferences.Key<Int>, value: Int) {
        delegate.setInt(inMemoryKey, name, value)
    }

    override fun safeSavePreference(action: suspend CoroutineScope.() -> Unit) =
        delegate.safeSavePreference(action)


    companion object {
        // The counter value that turns the tutorial on; shouldShowTutorials is true only for
        // exactly 0.
        const val START_TUTORIAL = 0
        // This is the count used when nothing is stored yet, so the tutorial stays off until
        // enableTutorial writes 0.
        const val DISABLED_TIMES_OPENED = 100
        // The keys are named after the enum entries, so the saved key and the in-memory map key
        // are the same string.
        val TIMES_APP_OPENED_AFTER_SIGNUP =
            intPreferencesKey(OnBoardingPreferencesKeyValues.TIMES_APP_OPENED_AFTER_SIGNUP.name)

        val SHOW_SUGGESTED_POPUP =
            booleanPreferencesKey(OnBoardingPreferencesKeyValues.showPopUpSuggestionCreator.name)

    }

    override val inMemoryPreference: MutableMap<String, Any?>
        get() = delegate.inMemoryPreference

    /**
     * Copies each stored value into the map on a coroutine that isn't tied to any caller. The
     * counter is collected in its own child coroutine, so the popup flag is read alongside it.
     * CancellationException is rethrown so that cancelling still stops the
     * coroutine.
     */
    override fun loadPreferences() {
        //load times app opened after signup


        GlobalScope.launch(Dispatchers.IO) {
            launch {
            try {
                dataStore.getValueFlow(
                    TIMES_APP_OPENED_AFTER_SIGNUP,
                    DISABLED_TIMES_OPENED
                ).collectLatest {
                    inMemoryPreference[OnBoardingPreferencesKeyValues.TIMES_APP_OPENED_AFTER_SIGNUP.name] =
                        it
                }

            } catch (e: Exception) {
                if (e is CancellationException) throw e
                return@launch
            }
            }

            try {
                dataStore.getValueFlow(
                    SHOW_SUGGESTED_POPUP,
                    false
                ).collectLatest {
                    inMemoryPreference[OnBoardingPreferencesKeyValues.showPopUpSuggestionCreator.name] =
                        it
                }

            } catch (e: Exception) {
                if (e is CancellationException) throw e

            }
        }
    }

    override fun shouldShowTutorials(): Boolean {
        //current times app opened, already save in memory
        val appOpened = getInt(
            inMemoryKey = OnBoardingPreferencesKeyValues.TIMES_APP_OPENED_AFTER_SIGNUP.name
        )

        // For example, after enableTutorial the count is 0 and this returns true; after one
        // countAppTimesOpened() call it is 1 and this returns false.
        return appOpened == START_TUTORIAL
    }

    /**
     * The map is updated before the coroutine starts, so in-memory readers see the new count at
     * once; the DataStore write happens later on the IO dispatcher.
     */
    override fun countAppTimesOpened(time: Int) {
        inMemoryPreference.put(
            OnBoardingPreferencesKeyValues.TIMES_APP_OPENED_AFTER_SIGNUP.name,
            time
        )
        GlobalScope.launch(Dispatchers.IO) {
            dataStore.edit {
                it[TIMES_APP_OPENED_AFTER_SIGNUP] = time
            }
        }
    }

    override var timesAppOpenedAfterSignup: Int
        get() = getInt(
            inMemoryKey = OnBoardingPreferencesKeyValues.TIMES_APP_OPENED_AFTER_SIGNUP.name,
            defValue = DISABLED_TIMES_OPENED
        )
        set(value) {
            setInt(
                OnBoardingPreferencesKeyValues.TIMES_APP_OPENED_AFTER_SIGNUP.name,
                TIMES_APP_OPENED_AFTER_SIGNUP,
                value
            )
        }

    override var showPopUpSuggestionCreator: Boolean
        get() = getBoolean(
            inMemoryKey = OnBoardingPreferencesKeyValues.showPopUpSuggestionCreator.name
        )
        set(value) {
            setBoolean(
                OnBoardingPreferencesKeyValues.showPopUpSuggestionCreator.name,
                SHOW_SUGGESTED_POPUP,
                value
            )
        }

    /**
     * Reads the stored count rather than the in-memory one, then writes that count plus one
     * through countAppTimesOpened(time). For example, a stored 0 becomes 1, and with nothing
     * stored the default 100 becomes 101.
     */
    override fun countAppTimesOpened() {
        GlobalScope.launch(Dispatchers.IO) {
            val valueFlow = dataStore.getValueFlow(
                TIMES_APP_OPENED_AFTER_SIGNUP,
                DISABLED_TIMES_OPENED
            )
            countAppTimesOpened(valueFlow.first() + 1)
        }
    }

    override fun enableTutorial() {
        countAppTimesOpened(START_TUTORIAL)
    }

    override fun disableTutorial() {
        countAppTimesOpened(DISABLED_TIMES_OPENED)
    }

    override fun disablePopUp() {
        setBoolean(OnBoardingPreferencesKeyValues.showPopUpSuggestionCreator.name,
            SHOW_SUGGESTED_POPUP,false)
    }

    override fun enablePopUp() {
        setBoolean(OnBoardingPreferencesKeyValues.showPopUpSuggestionCreator.name,
            SHOW_SUGGESTED_POPUP,true)
    }

    /**
     * Taken from the Context extension, so this class reads and writes the same DataStore as every
     * other user of it.
     */
    override val dataStore: DataStore<Preferences> = context._onBoardingDataStore
}
