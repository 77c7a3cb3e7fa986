/*
 * Callback that wraps any received id in a GoToProfile event and passes it on unchanged, even when
 * empty.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

internal class GoToProfileByIdLambda(
    private val onEvent: (RalreRixEvents) -> Unit
) : (String) -> Unit {
    override fun invoke(id: String) {
        onEvent.invoke(RalreRixEvents.GoToProfile(id))
    }
}
