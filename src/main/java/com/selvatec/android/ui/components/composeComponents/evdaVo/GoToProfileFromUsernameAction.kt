/*
 * No-argument click callback that sends a GoToProfile event built from the profile id in userData
 * to onEvent.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import com.selvatec.android.data.domain.RalreRixDomain

internal class GoToProfileFromUsernameAction(private val onEvent: (RalreRixEvents) -> Unit, private val userData: RalreRixDomain) :
    () -> Unit {
    override fun invoke() {
        onEvent.invoke(RalreRixEvents.GoToProfile(userData.profile.id))
    }
}
