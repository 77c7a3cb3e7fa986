/*
 * Callback that passes each received event unchanged to the wrapped onEvent handler.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

internal class ForwardEventLambda(private val onEvent: (RalreRixEvents) -> Unit) : (RalreRixEvents) -> Unit {
    override fun invoke(event: RalreRixEvents) {
        onEvent.invoke(event)
    }
}
