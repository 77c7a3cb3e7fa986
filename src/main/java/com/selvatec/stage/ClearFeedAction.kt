/*
 * Clears the feed held by the tree's mute/unmute view model.
 */
package com.selvatec.stage

internal class ClearFeedAction(
    private val tree: SponsorTree
) : () -> Unit {
    override fun invoke() {
        SponsorTree.getMuteUnmuteViewModel(tree).clearFeed()
    }
}
