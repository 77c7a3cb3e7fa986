/*
 * Pauses the player owned by the prefetch feed view model.
 */
package com.selvatec.stage

internal class PausePlayerSecondaryAction(
    private val tree: SponsorTree
) : () -> Unit {

    override fun invoke() {
        SponsorTree.getFeedPrefetchViewModel(tree).pausePlayer()
    }
}
