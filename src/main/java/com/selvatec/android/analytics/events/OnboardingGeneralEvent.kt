/*
 * Sends the application-started analytics event when the splash screen is shown.
 */
package com.selvatec.android.analytics.events

import com.selvatec.android.analytics.SDKEventUtil

object OnboardingGeneralEvent {

    fun trackSplashScreen() {
        SDKEventUtil.trackAnalyticsEvent("influencer_application_started")
    }
}
