/*
 * Holds what a sign-in returns: a token, feature switches such as native ads, SDK, charity
 * onboarding and verification checks, and the links and wording for sharing payouts and
 * pay-forwards.
 */
package com.selvatec.android.data

import h7.c_2

/**
 * Every parameter has a default, so the class can be built with no arguments. The ad, SDK and
 * charity flags then start true, the other flags start false, and the strings start empty.
 */
class SignInResult(
        @field:c_2("token") var token: String = "",
        @field:c_2("native-ad-channel-enabled") var nativeAdEnabled: Boolean = true,
        @field:c_2("sdk-enabled") var sdkEnabled: Boolean = true,
        @field:c_2("charity-on-onboarding-enabled") var charityEnabled: Boolean = true,
        @field:c_2("payments-share-payout-url") var paymentsSharePayoutUrl: String = "",
        @field:c_2("payments-share-payout-wording") var paymentsSharePayoutWording: String = "",
        @field:c_2("payments-share-payforward-url") var paymentsSharePayforwardUrl: String = "",
        @field:c_2("payments-share-payforward-wording") var paymentsSharePayforwardWording: String = "",
        @field:c_2("is-user-in-blacklist") var isUserInBlackList: Boolean = false,
        @field:c_2("is-email-verification-enabled") var isEmailVerificationEnabled: Boolean = false,
        @field:c_2("is-phone-verification-enabled") var isPhoneVerificationEnabled: Boolean = false,
        @field:c_2("is-facebook-post-check-enabled") var isFacebookPostCheckEnabled: Boolean = false,
        @field:c_2("show-onboarding-popup") var showWelcomeBackPopup: Boolean = false
)
