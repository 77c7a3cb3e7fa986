/*
 * Zero-argument function object whose invoke does nothing, for callbacks that need no action.
 */
package com.selvatec.android.ui.friendSuggestions

object DoAcceptRequestNoOp : () -> Unit {

    override operator fun invoke() {
    }
}
