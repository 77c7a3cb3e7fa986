/*
 * A reducer that marks the audio list for reloading and resets the event to None, leaving every
 * other picker field, such as selected track, untouched.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerState

object RefreshAudioPickerTrendingSongsUpdate : (AudioPickerState) -> AudioPickerState {
    override fun invoke(state: AudioPickerState) : AudioPickerState {
        return state.copy(
            shouldRefreshAudioList = true,
            eventName = AudioPickerEvent.None
        )
    }
}
