package com.selvatec.android.ui.components.popUp.popUpUserList

/**
 * A parameterless action whose invoke does nothing at all.
 */
class DoDeclineRequestNoOp : () -> Unit {
    override fun invoke() {
    }
}
