/*
 * Forwards each (Boolean, String) call, with arguments in order, to the wrapped didUnlike lambda.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

private class FeedVideoHolderDidUnlike(private val didUnlike: (Boolean, String) -> Unit) : ((Boolean, String) -> Unit) {
    override fun invoke(p1: Boolean, p2: String) {
        didUnlike(p1, p2)
    }
}
