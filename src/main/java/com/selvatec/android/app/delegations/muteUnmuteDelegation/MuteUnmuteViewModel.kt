/*
 * Forwards mute and unmute requests for a citizen id to the delegated muteUser and unmuteUser,
 * whose callbacks record the resulting event and id in stateWrapper.
 */
package com.selvatec.android.app.delegations.muteUnmuteDelegation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvatec.android.utils.ViewState

class MuteUnmuteViewModel(
    private val muteUnmuteDelegation: MuteUnmuteDelegationImpl
): ViewModel(), IMuteUnmuteDelegation by muteUnmuteDelegation {
    init {
        // Hands the delegate this ViewModel's scope at construction, before any mute or unmute
        // call can be made.
        muteUnmuteDelegation(viewModelScope)
    }

    val stateWrapper = ViewState(MuteUnmuteState())

    fun updateState(eventName: MuteUnmuteEvent, id: String) {
        stateWrapper.updateState {
            it.copy(
                eventName = eventName,
                influencerId = id,
            )
        }
    }

    fun setEventNone() {
        // Keeps the stored id and resets only the event to None.
        stateWrapper.updateState {
            it.copy(
                eventName = MuteUnmuteEvent.None
            )
        }
    }

    fun muteCitizen(id: String) {
        // On failure, a true flag selects ErrorAlreadyMuted and false selects Error; unmute has no
        // such distinction.
        muteUser(
            id,
            { updateState(MuteUnmuteEvent.SuccessRequestMute, id) },
            { isAlreadyMuted -> updateState(if (isAlreadyMuted) MuteUnmuteEvent.ErrorAlreadyMuted else MuteUnmuteEvent.Error, id) }
        )
    }

    fun unmuteCitizen(id: String) {
        unmuteUser(
            id,
            { updateState(MuteUnmuteEvent.SuccessRequestUnmute, id )},
            { updateState(MuteUnmuteEvent.Error, id ) }
        )
    }
}
