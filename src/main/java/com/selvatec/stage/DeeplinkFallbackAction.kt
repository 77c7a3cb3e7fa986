/*
 * Reloads the profile through the tree's main view model (a link that tells of a changed email).
 */
package com.selvatec.stage

internal class DeeplinkFallbackAction(
    private val tree: SponsorTree
) : () -> Unit {
    override fun invoke() {
        SponsorTree.getMainViewModel(tree).loadProfile()
    }
}
