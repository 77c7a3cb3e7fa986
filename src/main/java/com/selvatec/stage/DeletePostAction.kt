/*
 * Deletes the post with postId through the main feed view model.
 */
package com.selvatec.stage

internal class DeletePostAction(
    private val tree: SponsorTree,
    private val postId: String
) : () -> Unit {
    override fun invoke() {
        SponsorTree.getFeedViewModel(tree).deletePost(postId)
    }
}
