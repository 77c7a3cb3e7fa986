/*
 * Sends the main feed view model back to the top, possibly finishing.
 */
package com.selvatec.stage

internal class BackToTopAction(
    private val tree: SponsorTree
) : () -> Unit {

    override fun invoke() {
        SponsorTree.getFeedViewModel(tree).backToTopAndMaybeFinish()
    }
}
