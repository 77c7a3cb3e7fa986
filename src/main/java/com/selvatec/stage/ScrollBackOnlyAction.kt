/*
 * Scrolls back through the prefetch feed view model; unlike the ads variant, it leaves the
 * adapter's first-time flag untouched.
 */
package com.selvatec.stage

internal class ScrollBackOnlyAction(
    private val tree: SponsorTree
) : () -> Unit {

    override fun invoke() {
        SponsorTree.getFeedPrefetchViewModel(tree).onlyBackToScroll()
        if (SponsorTree.getBindingOf(tree).mainPager.currentItem != 2) {
            if (SponsorTree.getMainViewModel(tree).uiState.stateCurrentValue.canSeeAds) {
            }
        }
    }
}
