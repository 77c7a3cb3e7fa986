/*
 * Sends the prefetch feed view model back to the top, possibly finishing.
 */
package com.selvatec.stage

internal class BackToTopSecondaryAction(
    private val tree: SponsorTree
) : () -> Unit {

    override fun invoke() {
        SponsorTree.getFeedPrefetchViewModel(tree).backToTopAndMaybeFinish()
    }
}
