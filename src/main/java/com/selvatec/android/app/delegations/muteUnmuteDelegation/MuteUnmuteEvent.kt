/*
 * Stateless outcomes of mute and unmute requests; None means no outcome yet, and an already-muted
 * failure is kept apart from Error.
 */
package com.selvatec.android.app.delegations.muteUnmuteDelegation

import com.selvatec.android.utils.BaseEvent

sealed class MuteUnmuteEvent : BaseEvent {
    object None : MuteUnmuteEvent()
    object SuccessRequestMute : MuteUnmuteEvent()
    object SuccessRequestUnmute : MuteUnmuteEvent()
    object Error : MuteUnmuteEvent()
    object ErrorAlreadyMuted : MuteUnmuteEvent()
}
