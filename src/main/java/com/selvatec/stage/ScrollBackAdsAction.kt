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
        SponsorTree.getFeedViewModel(tree).onlyBackToScroll()
        EvdeBexAdapter.setFirstTime(true)
        if (SponsorTree.getBinding(tree).viewPager.currentItem != 2) {
            if (SponsorTree.getMainViewModel(tree).getUiState().stateCurrentValue.canSeeAds) {
            }
        }
    }
}
