/*
 * Reducer that clears the chosen and selected audio tracks and resets uiEvent to None. It keeps
 * all other AudioPickerState fields.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerState

internal object UploadViewModelDeselectAudioTrack1 : (AudioPickerState) -> AudioPickerState {
    override fun invoke(currentState: AudioPickerState) = currentState.copy(
        eventName = AudioPickerEvent.None,
        selectedTrack = null,
        playedTrack = null,
    )
}
