/*
 * Singleton function object whose invoke returns at once, keeping no state.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

/**
 * Callback for [PostHolder] that ignores its Boolean and String arguments.
 */
internal object PostHolderBoolStringNoOp : (Boolean, String) -> Unit {
    override fun invoke(unliked: Boolean, postId: String) {
    }
}
