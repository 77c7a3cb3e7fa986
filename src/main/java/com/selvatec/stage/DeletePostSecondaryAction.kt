/*
 * Deletes the post with postId through the prefetch feed view model.
 */
package com.selvatec.stage

internal class DeletePostSecondaryAction(
    private val tree: SponsorTree,
    private val postId: String
) : () -> Unit {
    override fun invoke() {
        SponsorTree.getFeedPrefetchViewModel(tree).deletePost(postId)
    }
}
