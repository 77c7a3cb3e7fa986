/*
 * Sets the refresh flag so the audio list reloads and clears the event to None; its body is
 * identical to the category and trending refresh reducers.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerState

object RefreshAudioPickerSongsByGenreUpdate : (AudioPickerState) -> AudioPickerState {
    override fun invoke(state: AudioPickerState) : AudioPickerState {
        return state.copy(
            shouldRefreshAudioList = true,
            eventName = AudioPickerEvent.None
        )
    }
}
