/*
 * Sends the friends feed's prefetch view model back to the top, possibly finishing.
 */
package com.selvatec.stage

internal class BackToTopAction(
    private val tree: SponsorTree
) : () -> Unit {

    override fun invoke() {
        SponsorTree.getProfilePrefetchViewModel(tree).backToTopAndMaybeFinish()
    }
}
