/*
 * Each entry's name is both the in-memory map key and the saved DataStore key name, so renaming an
 * entry leaves values saved under the old name unread.
 */
package com.selvatec.android.app.sharedPreferences.onboardingPreference

/**
 * keys name define a key in memory value in a Map<String,Any> where we save a current
 * preference value in memory constant name to obtain the current value
 * please use this name in your implementation catch the current name by using a string directly
 */
enum class OnBoardingPreferencesKeyValues {
    /**
     * Key of the app-open count, which also acts as the tutorial switch.
     */
    TIMES_APP_OPENED_AFTER_SIGNUP,

    /**key of the flag that tells whether the creator suggestion popup is shown */
    showPopUpSuggestionCreator
}
