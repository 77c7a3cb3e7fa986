/*
 * Provides a no-argument callback that returns Unit and does nothing else.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

internal object DoAddedNoOp : () -> Unit {
    override fun invoke() = Unit
}
