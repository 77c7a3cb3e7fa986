/*
 * Maps each AppsFlyer conversion and referral event constant to the literal event-name string that
 * is reported for it.
 */
package com.selvatec.android.analytics.events.eventNames

enum class AppsFlyerEventsEnum(val eventName: String) {
    ConversionStarted("conversion_app_started"),
    ConversionReferralStarted("conversion_referral_started"),
    /**
     * Profile-sharing referrals have their own start and completion names, kept apart from the
     * general referral pair.
     */
    ProfileConversionReferralStarted( "profile_sharing_referral_started" ),
    ConversionReferralCompleted("conversion_referral_completed"),
    ProfileConversionReferralCompleted( "profile_sharing_referral_completed" ),
    USER_REFERRAL( "user_referral" )
}
