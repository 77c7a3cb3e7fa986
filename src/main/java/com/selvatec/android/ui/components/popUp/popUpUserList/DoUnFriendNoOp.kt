/*
 * A parameterless action whose invoke does nothing at all.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

class DoUnFriendNoOp : () -> Unit {
    override fun invoke() {
    }
}
