/*
 * Asks the tree to show its second tutorial step.
 */
package com.selvatec.stage

internal class ShowSecondTutorialAction(
    private val tree: SponsorTree
) : () -> Unit {

    override fun invoke() {
        SponsorTree.showSecondTutorialStatic(tree)
    }
}
