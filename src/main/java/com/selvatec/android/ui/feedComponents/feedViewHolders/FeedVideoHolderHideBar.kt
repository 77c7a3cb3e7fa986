/*
 * Wraps a hide-bars lambda so that each invocation forwards to it.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

private class FeedVideoHolderHideBar(
    private val hideTopBottomBar: () -> Unit
) : () -> Unit {

    override fun invoke() {
        hideTopBottomBar()
    }
}
