/*
 * Scrolls the feed back through the feed view model and sets the stage feed adapter's first-time
 * flag back to true.
 */
package com.selvatec.stage

import com.selvatec.android.ui.feedComponents.feedAdapters.EvdeBexAdapter

internal class ScrollBackAdsAction(
    private val tree: SponsorTree
) : () -> Unit {

    override fun invoke() {
        SponsorTree.getFeedPrefetchViewModel(tree).onlyBackToScroll()
        EvdeBexAdapter.firstTime = true
        if (SponsorTree.getBindingOf(tree).mainPager.currentItem != 2) {
            if (SponsorTree.getMainViewModel(tree).uiState.stateCurrentValue.canSeeAds) {
            }
        }
    }
}
