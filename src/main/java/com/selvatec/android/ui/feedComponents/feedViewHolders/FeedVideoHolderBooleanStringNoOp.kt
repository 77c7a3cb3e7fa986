/*
 * Supplies a do-nothing callback for a (Boolean, String) -> Unit parameter.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

private object FeedVideoHolderBooleanStringNoOp : ((Boolean, String) -> Unit) {
    override fun invoke(unliked: Boolean, postId: String) {
        // no-op
    }
}
