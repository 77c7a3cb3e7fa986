/*
 * Asks the tree to show its third tutorial step.
 */
package com.selvatec.stage

internal class ShowThirdTutorialAction(
    private val tree: SponsorTree
) : () -> Unit {

    override fun invoke() {
        SponsorTree.showThirdTutorialStatic(tree)
    }
}
