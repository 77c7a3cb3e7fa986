/*
 * Contract for a gift tile: views are registered first, then shown in an ad, no-ad or polling
 * state, and released with clearViews.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders.stage

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

interface GiftTileInterface {

    fun showAdGiftBadge(adCheckCount: Int)

    fun clearViews()

    fun registerDelegation(
        giftBanner: AppCompatImageView,
        adBadge: TextView,
        giftTileContainer: FrameLayout
    )

    fun showNoAdsGiftBadge()

    fun showPollingBadge(pollingCount: Int)

    fun goToPwa()

    fun goToOOPSPage()

    fun hideAdGiftBadge()

    fun justAnimateGiftBadge()

}
