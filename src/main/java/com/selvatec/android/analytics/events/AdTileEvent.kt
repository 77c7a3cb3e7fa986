/*
 * Fires fixed-name analytics events through SDKEventUtil for the ad tile and gift button, one
 * method per user action, with nothing stored between calls.
 */
package com.selvatec.android.analytics.events

import com.selvatec.android.analytics.SDKEventUtil

object AdTileEvent {

    /**
     * The tile id and on-screen position go along with the event, so taps and views of the same
     * tile can be matched.
     */
    fun adTileDisplayed(id: String, position: Int) {
        SDKEventUtil.trackAnalyticsEvent(
            "influencer_watch_ads_tile_viewed",
            adId = id,
            adsCount = position
        )
    }

    fun adTileTapped(id: String, position: Int) {
        SDKEventUtil.trackAnalyticsEvent(
            "influencer_watch_ads_tile_tapped",
            adId = id,
            adsCount = position
        )
    }

    fun giftButtonDisplayed() {
        SDKEventUtil.trackAnalyticsEvent("influencer_watch_ads_button_viewed")
    }

    fun giftButtonTapped() {
        SDKEventUtil.trackAnalyticsEvent("influencer_watch_ads_button_tapped")
    }
}
