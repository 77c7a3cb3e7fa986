/*
 * No-argument callback that sends a GoToSingleRalreRix event carrying the whole userData object to
 * the injected handler.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import com.selvatec.android.data.domain.RalreRixDomain

internal class GoToSingleRalreRixFromContentAction(private val onEvent: (RalreRixEvents) -> Unit,
    private val userData: RalreRixDomain) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(RalreRixEvents.GoToSingleRalreRix(userData))
    }
}
