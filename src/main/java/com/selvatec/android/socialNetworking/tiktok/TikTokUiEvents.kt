/*
 * Closed set of UI events; ATikTokAuth maps each object to loader or exit handling.
 */
package com.selvatec.android.socialNetworking.tiktok

sealed class TikTokUiEvents {
    object None : TikTokUiEvents()
    object ShowLoader : TikTokUiEvents()
    object ReturnVerifySuccess : TikTokUiEvents()
    object ReturnWithoutSuccess : TikTokUiEvents()
    object ReturnVerifyError : TikTokUiEvents()

}
