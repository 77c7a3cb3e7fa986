/*
 * Feed image holder that also carries a gift tile, forwarding every GiftTileInterface call
 * unchanged to a GiftTileDelegate it owns. At construction it hands the delegate its giftBanner,
 * adBadge and frameOfAdtile views, so the tile can be driven as soon as the holder exists. All
 * other feed behaviour comes from FeedImageHolder, which receives the remaining constructor
 * arguments.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders.stage

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.feedViewHolders.FeedImageHolder
import java.lang.ref.WeakReference

class GiftTileImageHolder(
    itemView: View,
    typeOfCache: CaptionMentionRowCache.TypeOfCache,
    scrollListener: WeakReference<IFeedImplementer>,
    private val typeOfFeed: TypeOfFeed,
    private val hideTopBottomBar: () -> Unit,
    private val showTopBottomBar: () -> Unit,
    private val onWalletIconPositionUpdated: (Int) -> Unit,
    private val didUnlike: ((Boolean, String) -> Unit) = { _, _ -> },
    private val goToPwa: () -> Unit,
    behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData
) : FeedImageHolder(
    itemView,
    typeOfCache,
    scrollListener,
    typeOfFeed,
    hideTopBottomBar,
    showTopBottomBar,
    onWalletIconPositionUpdated,
    behavioralAnalyticsFeedData,
    didUnlike
), GiftTileInterface {

    // Declared above the init block on purpose: Kotlin runs initializers in order, so the delegate
    // must already exist when init registers the views.
    private val delegate = GiftTileDelegate { goToPwa.invoke() }

    init {
        // Going through the override sends the views to the delegate, which keeps them only as
        // weak references.
        registerDelegation(giftBanner, adBadge, frameOfAdtile)
    }

    // After this, the delegate's display methods and goToOOPSPage do nothing until
    // registerDelegation runs again.
    override fun clearViews() {
        delegate.clearViews()
    }

    override fun hideAdGiftBadge() {
        delegate.hideAdGiftBadge()
    }

    override fun registerDelegation(
        giftBanner: AppCompatImageView,
        adBadge: TextView,
        giftTileContainer: FrameLayout
    ) {
        delegate.registerDelegation(
            giftBanner,
            adBadge,
            giftTileContainer
        )
    }

    override fun showAdGiftBadge(adCheckCount: Int) {
        delegate.showAdGiftBadge(adCheckCount)
    }

    override fun showNoAdsGiftBadge() {
        delegate.showNoAdsGiftBadge()
    }

    override fun showPollingBadge(pollingCount: Int) {
        delegate.showPollingBadge(pollingCount)
    }

    override fun goToPwa() {
        delegate.goToPwa()
    }

    override fun goToOOPSPage() {
        delegate.goToOOPSPage()
    }

    override fun justAnimateGiftBadge() {
        delegate.justAnimateGiftBadge()
    }
}
