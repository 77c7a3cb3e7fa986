/*
 * Singleton function object whose invoke returns at once, keeping no state.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

/**
 * Callback for [PostHolder] that ignores its Boolean and String arguments.
 */
internal object PostHolderBoolStringNoOp : (Boolean, String) -> Unit {
    override fun invoke(p1: Boolean, p2: String) {
    }
}
