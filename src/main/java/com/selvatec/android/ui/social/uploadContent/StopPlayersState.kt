/*
 * Reducer that copies the upload state, changing only its event to StopPlayers.
 */
package com.selvatec.android.ui.social.uploadContent

object StopPlayersState : (UploadState) -> UploadState {
    override fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.StopPlayers)
    }
}
