/*
 * Snapshot of the latest mute/unmute event and the influencer it concerns.
 */
package com.selvatec.android.app.delegations.muteUnmuteDelegation

data class MuteUnmuteState(
    val eventName: MuteUnmuteEvent = MuteUnmuteEvent.None,
    val influencerId: String = ""
)
