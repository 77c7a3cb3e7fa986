/*
 * Forwards a deeplink fallback to the tree's main view model.
 */
package com.selvatec.stage

internal class DeeplinkFallbackAction(
    private val tree: SponsorTree
) : () -> Unit {
    override fun invoke() {
        SponsorTree.getMainViewModel(tree).onDeeplinkFallback()
    }
}
