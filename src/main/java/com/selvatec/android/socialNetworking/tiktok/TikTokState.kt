/*
 * Holds the current UI event for ATikTokAuth, defaulting to None.
 */
package com.selvatec.android.socialNetworking.tiktok

data class TikTokState(
    var eventName: TikTokUiEvents = TikTokUiEvents.None,

    )
