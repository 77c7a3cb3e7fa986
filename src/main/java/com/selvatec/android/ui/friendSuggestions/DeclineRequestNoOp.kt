/*
 * A callable that takes no arguments and does nothing when invoked.
 */
package com.selvatec.android.ui.friendSuggestions

private object DeclineRequestNoOp : () -> Unit {
    override operator fun invoke() {}
}
