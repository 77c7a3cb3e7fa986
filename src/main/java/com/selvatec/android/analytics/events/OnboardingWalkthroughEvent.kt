/*
 * Builds onboarding analytics event names by inserting a screen key or gender into fixed string
 * templates and sends each name to SDKEventUtil.trackOnBoardingEvent. The object holds no state,
 * so the methods can be called in any order. Most names start with "onboarding_". The back-button
 * and screen-viewed names start with the raw screen key, so for those the caller's key forms the
 * start of the name.
 */
package com.selvatec.android.analytics.events

import com.selvatec.android.analytics.SDKEventUtil

object OnboardingWalkthroughEvent {

    /**
     * For example, screen "email" gives "onboarding_email_clicked". Unlike trackNextButtonClicked,
     * no "_screen" is inserted, so the key must contain it if the name should have it.
     */
    fun actionButtonClicked(screen: String) {
        SDKEventUtil.trackOnBoardingEvent("onboarding_${screen}_clicked")
    }

    fun trackActionFailed(screen: String) {
        SDKEventUtil.trackOnBoardingEvent("onboarding_${screen}_failed")
    }

    fun trackActionSucceded(screen: String) {
        SDKEventUtil.trackOnBoardingEvent("onboarding_${screen}_succeeded")
    }

    fun trackBackButtonClicked(screen: String) {
        // There is no prefix here: "email" becomes "email_screen_back_clicked".
        SDKEventUtil.trackOnBoardingEvent("${screen}_screen_back_clicked")
    }

    fun trackBirthdayPermission() {
        SDKEventUtil.trackOnBoardingEvent("onboarding_birthday_screen_age_disclaimer_agreed_clicked")
    }

    fun trackChooseOnGender(gender: String) {
        // The gender is appended as given, so every distinct gender string produces its own event
        // name.
        SDKEventUtil.trackOnBoardingEvent("onboarding_gender_screen_selected_gender_$gender")
    }

    fun trackContactUs() {
        // This name starts with "main_screen" rather than "onboarding_", yet it still goes through
        // the onboarding tracker.
        SDKEventUtil.trackOnBoardingEvent("main_screen_contact_us_clicked")
    }

    fun trackEmailExists() {
        SDKEventUtil.trackOnBoardingEvent("onboarding_email_screen_email_exists")
    }

    fun trackFinishAction(screen: String) {
        SDKEventUtil.trackOnBoardingEvent("onboarding_${screen}_done_clicked")
    }

    fun trackNavigatedTo(screen: String) {
        // This uses the same unprefixed pattern as back clicks: "email" becomes
        // "email_screen_viewed".
        SDKEventUtil.trackOnBoardingEvent("${screen}_screen_viewed")
    }

    fun trackNextButtonClicked(screen: String) {
        // This inserts "_screen": "email" becomes "onboarding_email_screen_next_clicked".
        SDKEventUtil.trackOnBoardingEvent("onboarding_${screen}_screen_next_clicked")
    }

    fun trackOtpAutofilled() {
        SDKEventUtil.trackOnBoardingEvent("onboarding_mobile_phone_verification_code_screen_otp_autofilled")
    }

    fun trackResendClicked() {
        SDKEventUtil.trackOnBoardingEvent("onboarding_mobile_phone_verification_code_screen_resend_clicked")
    }

    fun trackSignUpSuccess() {
        SDKEventUtil.trackOnBoardingEvent("onboarding_successful_register")
    }

    fun trackSignupVideoViewedSuccess() {
        SDKEventUtil.trackOnBoardingEvent("onboarding_success_screen_video_viewed")
    }

    fun trackSkipScreens(screen: String) {
        SDKEventUtil.trackOnBoardingEvent("onboarding_${screen}_screen_autofilled")
    }

    fun trackTimeOnScreen(screen: String, time: Long) {
        // This is the only method that passes extra values. The event name is fixed, and the time
        // and screen are sent alongside it, so time on every screen is reported under one name.
        SDKEventUtil.trackOnBoardingEvent("influencer_time_spent_on_screen", time, screen)
    }

    fun trackUserAlreadyExists() {
        SDKEventUtil.trackOnBoardingEvent("onboarding_third_party_sign_up_account_already_exists")
    }

    fun trackUsernameExists() {
        SDKEventUtil.trackOnBoardingEvent("onboarding_username_screen_username_exists")
    }

    fun tracklpTerms() {
        SDKEventUtil.trackOnBoardingEvent("main_screen_terms_and_conditions_clicked")
    }
}
