/*
 * Provides a no-argument callback that does nothing when invoked.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

internal object DoAcceptRequestNoOp : () -> Unit {
    override fun invoke() = Unit
}
