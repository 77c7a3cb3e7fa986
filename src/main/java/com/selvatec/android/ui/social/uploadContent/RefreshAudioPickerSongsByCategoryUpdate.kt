/*
 * A reducer that asks the audio picker to reload its song list and clears the pending event to
 * None, keeping the page, search term and tracks.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerState

object RefreshAudioPickerSongsByCategoryUpdate : (AudioPickerState) -> AudioPickerState {
    override fun invoke(state: AudioPickerState) : AudioPickerState {
        return state.copy(
            shouldRefreshAudioList = true,
            eventName = AudioPickerEvent.None
        )
    }
}
