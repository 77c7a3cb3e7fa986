/*
 * Sends navigation and screen-view analytics events through SDKEventUtil, usually one fixed event
 * name per screen. A few methods attach a payload: wallet balances, a feed video id, or the time
 * spent on a screen. Apart from the wallet's currency symbol, no state is read or kept.
 */
package com.selvatec.android.analytics.events

import com.selvatec.android.analytics.SDKEventUtil
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsData
import com.selvatec.android.analytics.events.data.WalletData
import com.selvatec.android.app.Interactors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NavigationEvent {
    fun trackNavigateToWallet(
        pendingBalance: Double,
        totalEarnings: Double,
        availableBalance: Double,
        totalNotRedeemedEarnings: Double,
        pendingPayoutBalance: Double
    ) {
        // When no currency symbol is stored, "$" is used, so the wallet event always carries a
        // symbol.
        val currencySymbol = Interactors.preferences.currencySymbol
        val walletData =
            WalletData(
                pendingBalance,
                totalEarnings,
                availableBalance,
                totalNotRedeemedEarnings,
                pendingPayoutBalance,
                currencySymbol ?: "$"
            )
        SDKEventUtil.trackAnalyticsEvent(
            "influencer_navigated_to_wallet",
            walletData = walletData
        )
    }

    fun trackNavigateToPayNow() {
        SDKEventUtil.trackAnalyticsEvent("influencer_navigated_to_pay_me_now")
    }

    fun trackNavigateToPayForward() {
        SDKEventUtil.trackAnalyticsEvent("influencer_navigated_to_pay_forward")
    }

    fun trackNavigateToSettings() {
        SDKEventUtil.trackAnalyticsEvent("influencer_navigated_to_settings")
    }

    fun trackNotifications() {
        SDKEventUtil.trackAnalyticsEvent("influencer_navigated_to_notifications")
    }

    fun trackAggregatedNotifications() {
        SDKEventUtil.trackAnalyticsEvent("influencer_navigated_to_aggregate_notification")
    }

    fun trackNavigateToDiscovery() {
        SDKEventUtil.trackAnalyticsEvent("influencer_navigated_to_discovery")
    }

    fun trackNavigatedToDiscoveryDynamicFeedItem(videoId: String?) {
        // A null or empty video id sends nothing, rather than sending an event with no behavioural
        // data.
        if (videoId?.isNotEmpty() == true) {
            SDKEventUtil.trackAnalyticsEvent(
                "creators_content_in_dynamic_feed_viewed",
                behavioralAnalyticsData = BehavioralAnalyticsData(videoId)
            )
        }
    }

    fun track8EvdeBex() {
        SDKEventUtil.trackAnalyticsEvent("influencer_navigated_to_eight_stage_feed")
    }

    fun trackNavigateToProfile() {
        SDKEventUtil.trackAnalyticsEvent("influencer_navigated_to_profile")
    }

    fun trackTimeOnScreen(screen:String, miliseconds:Long) {
        // An empty screen name is skipped. The duration is passed through unchanged, in
        // milliseconds.
        if (screen.length > 0) {
            SDKEventUtil.trackAnalyticsEvent("influencer_time_spent_on_screen",milliseconds = miliseconds, screenName = screen)
        }
    }

    fun trackFlowsFeed() {
        // This is the only event here sent from an IO coroutine. It is fire-and-forget, so it may
        // be recorded after events sent later on the calling thread.
        CoroutineScope(Dispatchers.IO).launch {
            SDKEventUtil.trackAnalyticsEvent("influencer_navigated_to_flows_feed")
        }
    }

    fun trackCommsPrefs() {
        SDKEventUtil.trackAnalyticsEvent("influencer_comms_preferences_tapped")
    }

    fun trackFollowingFeed() {
        SDKEventUtil.trackAnalyticsEvent("influencer_navigated_to_following_feed")
    }
}
