/*
 * Deletes the post with postId through the friends feed's prefetch view model.
 */
package com.selvatec.stage

internal class DeletePostAction(
    private val tree: SponsorTree,
    private val postId: String
) : () -> Unit {
    override fun invoke() {
        SponsorTree.getProfilePrefetchViewModel(tree).deletePost(postId)
    }
}
