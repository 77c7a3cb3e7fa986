/*
 * Bundles every optional argument a navigation call might need into one value passed with the
 * screen marker. Every field has a default, so callers set only what their destination reads.
 */
package com.selvatec.android.navigationManager

/**
 * As a data class, it compares by value, and copy() derives variants that change one field while
 * keeping the rest.
 */
data class NavigationData(
    val extraId: String = "",
    val newExtraId: String = "",
    val payoutHistoryType: Int = 0,
    val hashtag: String = "",
    val flag: Boolean = false,
    val goBackToThePreviousScreen: Boolean = false,
    val isThereDeepLink: Boolean = false,
    val accountVerificationForGetInTouch: Boolean = false,
    val uploadFailed: Boolean = false,
    val cameFromNotification: Boolean = false,
    val username: String = "",
    val imagePostUrl: String = "",
    val thumbnail: String = "",
    val caption: String = "",
    val mentionList: String = "",
    val typeOfFeed: String = "",
    val tab: Int = 0,
    val walletLottieUri: String = "",
    val walletLottieKey: String = "",
    val walletColor: String = ""
)
