/*
 * Wraps a show-bars lambda so that each invocation forwards to it unchanged.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

private class FeedVideoHolderShowBar(
    private val showTopBottomBar: () -> Unit
) : () -> Unit {

    override fun invoke() {
        showTopBottomBar()
    }
}
