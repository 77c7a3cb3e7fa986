/*
 * Pauses the player owned by the friends feed's prefetch view model.
 */
package com.selvatec.stage

internal class PausePlayerAction(
    private val tree: SponsorTree
) : () -> Unit {

    override fun invoke() {
        SponsorTree.getProfilePrefetchViewModel(tree).pausePlayer()
    }
}
