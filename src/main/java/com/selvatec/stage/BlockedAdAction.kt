/*
 * Asks the tree to show its blocked-ad screen.
 */
package com.selvatec.stage

internal class BlockedAdAction(
    private val tree: SponsorTree
) : () -> Unit {

    override fun invoke() {
        SponsorTree.showBlockedAdScreen(tree)
    }
}
