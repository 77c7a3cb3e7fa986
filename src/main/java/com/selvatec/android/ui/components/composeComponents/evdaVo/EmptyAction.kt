/*
 * No-op callback: invoking it does nothing and returns Unit.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

internal class EmptyAction() : () -> Unit {
    override fun invoke() {
    }
}
