/*
 * Sets out the onboarding preferences: an app-open counter that also decides whether tutorials
 * show, and a flag for the creator suggestion popup, each with shorthand calls to enable or
 * disable it.
 */
package com.selvatec.android.app.sharedPreferences.onboardingPreference

/**holds preference related to onboarding like
 * timesAppOpened
 * showSuggestionPopups
 * */
interface OnboardingPreferences {

    /*loads the stored preferences into memory in the background*/
    fun loadPreferences()

    fun shouldShowTutorials() : Boolean

    /**
     * Sets the count directly; enableTutorial and disableTutorial pass their fixed values through
     * this call.
     */
    fun countAppTimesOpened(time: Int)

    var timesAppOpenedAfterSignup: Int

    var showPopUpSuggestionCreator: Boolean

    /**Shorthand for setting [showPopUpSuggestionCreator] to false*/
    fun disablePopUp()

    /**Shorthand for [countAppTimesOpened] with value of [OnBoardingPreferenceDataStore.DISABLED_TIMES_OPENED]*/
    fun disableTutorial()

    /**Shorthand for setting [showPopUpSuggestionCreator] to true*/
    fun enablePopUp()

    /**Shorthand for [countAppTimesOpened] with value of [OnBoardingPreferenceDataStore.START_TUTORIAL]*/
    fun enableTutorial()

    /**Shorthand for [countAppTimesOpened] with the stored value plus one*/
    fun countAppTimesOpened()
}
