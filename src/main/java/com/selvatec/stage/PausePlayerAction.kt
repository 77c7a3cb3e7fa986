/*
 * Pauses the player owned by the main feed view model.
 */
package com.selvatec.stage

internal class PausePlayerAction(
    private val tree: SponsorTree
) : () -> Unit {

    override fun invoke() {
        SponsorTree.getFeedViewModel(tree).pausePlayer()
    }
}
