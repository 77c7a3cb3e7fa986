/*
 * Reducer for a failed songs-by-genre request. It raises Error, clears isLoading and empties the
 * genre continuation token, while the loaded genre list and all category fields stay as they were.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerState

internal object SongsByGenreErrorUpdate : (AudioPickerState) -> AudioPickerState {
    override fun invoke(state: AudioPickerState): AudioPickerState =
        state.copy(
            eventName = AudioPickerEvent.Error,
            isLoading = false,
            continuationTokenGenre = "",
        )
}
