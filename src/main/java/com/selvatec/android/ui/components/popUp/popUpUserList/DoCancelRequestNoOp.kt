/*
 * Provides a no-argument callback whose invocation has no effect.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

internal object DoCancelRequestNoOp : () -> Unit {
    override fun invoke() = Unit
}
