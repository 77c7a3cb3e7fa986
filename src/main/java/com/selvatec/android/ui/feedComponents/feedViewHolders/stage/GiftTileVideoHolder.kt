package com.selvatec.android.ui.feedComponents.feedViewHolders.stage

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.feedAdapters.ExoPlayersPoolHandler
import com.selvatec.android.ui.feedComponents.feedViewHolders.FeedVideoHolder

import java.lang.ref.WeakReference

/**
 * Video feed holder that adds gift-tile badge behaviour by composition. It hands its constructor
 * callbacks to FeedVideoHolder and sends every GiftTileInterface call to one GiftTileDelegate.
 * didUnlike is declared before behavioralAnalyticsFeedData here but passed last to the superclass,
 * so that argument list follows FeedVideoHolder's parameter order, not this one.
 */
class GiftTileVideoHolder(
    itemView: View,
    typeOfCache: CaptionMentionRowCache.TypeOfCache,
    scrollListener: WeakReference<IFeedImplementer>,
    private val isOn8stage: TypeOfFeed,
    private val exoPlayersPoolHandler: ExoPlayersPoolHandler,
    private val soundOn: () -> Boolean?,
    private val setSound: (Boolean) -> Unit,
    private val hideTopBottomBar: () -> Unit,
    private val showTopBottomBar: () -> Unit,
    private val onWalletIconPositionUpdated: (Int) -> Unit,
    private val didUnlike: ((Boolean, String) -> Unit) = {_: Boolean, _: String ->},
    behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData,
    onVideoPausedByUser: (Long) -> Unit,
    onVideoReplayed: (Long, String) -> Unit,
    private val goToPwa: () -> Unit,
) : FeedVideoHolder(
    itemView,
    typeOfCache,
    scrollListener,
    isOn8stage,
    exoPlayersPoolHandler,
    soundOn,
    setSound,
    hideTopBottomBar,
    showTopBottomBar,
    onWalletIconPositionUpdated,
    behavioralAnalyticsFeedData,
    onVideoPausedByUser,
    onVideoReplayed,
    didUnlike
), GiftTileInterface {
    // Wraps the constructor's goToPwa callback for the delegate
    private val giftTileDelegate = GiftTileDelegate { goToPwa.invoke() }

    // Kotlin runs property initializers and init blocks in declaration order. This block must stay
    // below giftTileDelegate, or registerDelegation would reach a delegate that is still null.
    init {
        // The views passed here are the ones the delegate works on for every later badge call.
        registerDelegation(getGiftBanner(),getAdBadge(),frameOfAdtile)
    }
    // Always false for this holder, whatever item is bound.
    override fun isLocalContent(): Boolean = false

    // Each GiftTileInterface method from here down forwards its arguments unchanged to
    // giftTileDelegate, so badge behaviour is changed in GiftTileDelegate, not here.
    override fun showAdGiftBadge(delayTime: Int) = giftTileDelegate.showAdGiftBadge(delayTime)

    override fun justAnimateGiftBadge() = giftTileDelegate.justAnimateGiftBadge()

    override fun showNoAdsGiftBadge() = giftTileDelegate.showNoAdsGiftBadge()

    override fun showPollingBadge(delayTime: Int) = giftTileDelegate.showPollingBadge(delayTime)

    override fun hideAdGiftBadge() = giftTileDelegate.hideAdGiftBadge()

    override fun clearViews() = giftTileDelegate.clearViews()

    override fun goToOOPSPage() = giftTileDelegate.goToOOPSPage()

    override fun registerDelegation(giftBanner: AppCompatImageView, adBadge: TextView, giftTileContainer: FrameLayout)
        = giftTileDelegate.registerDelegation(giftBanner,adBadge,giftTileContainer)

    // This method shares its name with the goToPwa constructor property. The delegate's lambda
    // calls that property through invoke(), not this override, so the two never call each other in
    // a loop.
    override fun goToPwa() = giftTileDelegate.goToPwa()
}
