/*
 * Sets the event of the tree's mute/unmute view model back to none.
 */
package com.selvatec.stage

internal class ClearFeedAction(
    private val tree: SponsorTree
) : () -> Unit {
    override fun invoke() {
        SponsorTree.getMuteUnmuteViewModelOf(tree).setEventNone()
    }
}
