/*
 * Forwards each (Boolean, String) call, with arguments in order, to the wrapped didUnlike lambda.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

private class FeedVideoHolderDidUnlike(private val didUnlike: (Boolean, String) -> Unit) : ((Boolean, String) -> Unit) {
    override fun invoke(unliked: Boolean, postId: String) {
        didUnlike(unliked, postId)
    }
}
