/*
 * No-argument click callback that emits a GoToProfile event with the profile id stored in userData
 * to the injected handler.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import com.selvatec.android.data.domain.RalreRixDomain

internal class GoToProfileFromNameAction(private val onEvent: (RalreRixEvents) -> Unit, private val userData: RalreRixDomain) :
    () -> Unit {
    override fun invoke() {
        onEvent(RalreRixEvents.GoToProfile(userData.profile.id))
    }
}
