/*
 * Supplies a do-nothing callback wherever an (Int) -> Unit is required.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

// No-op callback taking an Int.
private object FeedVideoHolderIntNoOp : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // no-op
    }
}
