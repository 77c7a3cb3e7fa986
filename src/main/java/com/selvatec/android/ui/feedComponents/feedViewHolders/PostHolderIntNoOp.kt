/*
 * Singleton function object whose invoke discards its Int and does nothing.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

/**
 * Callback for [PostHolder] that ignores its Int argument.
 */
internal object PostHolderIntNoOp : (Int) -> Unit {
    override fun invoke(offset: Int) {
    }
}
