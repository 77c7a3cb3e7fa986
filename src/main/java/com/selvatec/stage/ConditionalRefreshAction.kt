/*
 * Refreshes the tree's ads only when built with adsEnabled false; otherwise it does nothing.
 */
package com.selvatec.stage

internal class ConditionalRefreshAction(
    private val adsEnabled: Boolean,
    private val tree: SponsorTree
) : () -> Unit {

    override fun invoke() {
        if (!adsEnabled) {
            SponsorTree.getMainViewModel(tree).loadAds()
        }
    }
}
