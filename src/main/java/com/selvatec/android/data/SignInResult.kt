/*
 * Holds what a sign-in returns: a token, feature switches such as native ads, SDK, charity
 * onboarding and verification checks, and the links and wording for sharing payouts and
 * pay-forwards.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can be built with no arguments. The ad, SDK and
 * charity flags then start true, the other flags start false, and the strings start empty.
 */
class SignInResult(
        @field:SerializedName("token") var token: String = "",
        @field:SerializedName("native-ad-channel-enabled") var nativeAdEnabled: Boolean = true,
        @field:SerializedName("sdk-enabled") var sdkEnabled: Boolean = true,
        @field:SerializedName("charity-on-onboarding-enabled") var charityEnabled: Boolean = true,
        @field:SerializedName("payments-share-payout-url") var paymentsSharePayoutUrl: String = "",
        @field:SerializedName("payments-share-payout-wording") var paymentsSharePayoutWording: String = "",
        @field:SerializedName("payments-share-payforward-url") var paymentsSharePayforwardUrl: String = "",
        @field:SerializedName("payments-share-payforward-wording") var paymentsSharePayforwardWording: String = "",
        @field:SerializedName("is-user-in-blacklist") var isUserInBlackList: Boolean = false,
        @field:SerializedName("is-email-verification-enabled") var isEmailVerificationEnabled: Boolean = false,
        @field:SerializedName("is-phone-verification-enabled") var isPhoneVerificationEnabled: Boolean = false,
        @field:SerializedName("is-facebook-post-check-enabled") var isFacebookPostCheckEnabled: Boolean = false,
        @field:SerializedName("show-onboarding-popup") var showWelcomeBackPopup: Boolean = false
)
