/*
 * Drives a gift tile built from three views: a banner image, a number badge and a container frame.
 * registerDelegation must run first, and the views are held only through weak references, so every
 * later step quietly does nothing once a view is gone or clearViews has dropped them.
 * showAdGiftBadge and showPollingBadge switch the tile between a count state and a spinning
 * loading state, and the count path also logs display and tap analytics.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders.stage

import kotlinx.coroutines.Dispatchers
import android.net.Uri
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.browser.customtabs.CustomTabsIntent
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.AdTileEvent
import com.selvatec.android.data.domain.diplayLanguage.DisplayLanguageValue
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.showCaseHeight
import androidx.appcompat.content.res.AppCompatResources
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GiftTileDelegate(private val goToPWA: () -> Unit) : KoinComponent, GiftTileInterface {

    /**
     * Resolved through Koin on first use and read only when building the error page address.
     */
    private val displayLanguageValue: DisplayLanguageValue by inject()

    /**
     * Weak, so the delegate never keeps a recycled item's views alive.
     */
    private var giftBanner: WeakReference<AppCompatImageView>? = null
    private var adBadge: WeakReference<TextView>? = null
    private var giftTileContainer: WeakReference<FrameLayout>? = null

    override fun showAdGiftBadge(adCheckCount: Int) {
        // Stops any rotation started by showPollingBadge before the banner image is swapped back.
        giftBanner?.get()?.clearAnimation()
        // A count of 3 shows the badge with the text "3"; zero or a negative count hides it.
        if (adCheckCount > 0) {
            adBadge?.get()?.text = adCheckCount.toString()
            adBadge?.get()?.show()
        } else {
            adBadge?.get()?.hide()
        }
        giftBanner?.get()?.let {
            it.setImageDrawable(
                AppCompatResources.getDrawable(
                    it.context, R.drawable.ic_ad_icon_on
                )
            )
        }
        giftTileContainer?.get()?.show()
        justAnimateGiftBadge()

        // Launched in its own scope so logging never holds up the view update; it fires on every
        // call, not just the first.
        CoroutineScope(Dispatchers.Default).launch {
            AdTileEvent.giftButtonDisplayed()
        }
        // The tap handler is attached only on this path, so a tile shown only in the polling state
        // has none from here.
        giftTileContainer?.get()?.setSafeOnClickListener {
            goToPwa()
            CoroutineScope(Dispatchers.Default).launch {
                AdTileEvent.giftButtonTapped()
            }
        }
    }

    override fun clearViews() {
        giftBanner = null
        adBadge = null
        giftTileContainer = null
    }

    override fun registerDelegation(
        giftBanner: AppCompatImageView,
        adBadge: TextView,
        giftTileContainer: FrameLayout,
    ) {
        this.giftBanner = WeakReference(giftBanner)
        this.adBadge = WeakReference(adBadge)
        this.giftTileContainer = WeakReference(giftTileContainer)
    }

    override fun showNoAdsGiftBadge() {
        showAdGiftBadge(0)
    }

    override fun showPollingBadge(pollingCount: Int) {
        adBadge?.get()?.hide()
        giftTileContainer?.get()?.show()
        giftBanner?.get()?.let { view ->
            val animation = AnimationUtils.loadAnimation(
                view.context,
                R.anim.rotte_counter_clock_wise
            ).apply {
                repeatMode = Animation.INFINITE
                // The rotation repeats with no end until showAdGiftBadge clears it.
                repeatCount = Animation.INFINITE
            }
            view.setImageDrawable(AppCompatResources.getDrawable(view.context, R.drawable.loading_double_arrows))
            view.startAnimation(animation)
        }
    }

    override fun goToPwa() {
        goToPWA()
    }

    override fun justAnimateGiftBadge() {
        giftBanner?.get()?.let {
            it.showCaseHeight()
        }
    }

    override fun goToOOPSPage() {
        // The current display language goes in as a query parameter.
        val url = "https://s.company.example/oops?displayLanguage=${displayLanguageValue.language}"
        try {
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            // The badge only supplies a context; if it was never registered or has been cleared,
            // nothing opens.
            adBadge?.get()?.let {
                customTabsIntent.launchUrl(
                    it.context,
                    Uri.parse(url)
                )
            }
        } catch (e: Exception) {
            // Failures to open the page are ignored
        }
    }

    /**
     * Takes the same path as showNoAdsGiftBadge, a zero count through showAdGiftBadge.
     */
    override fun hideAdGiftBadge() {
        showAdGiftBadge(0)
    }
}
