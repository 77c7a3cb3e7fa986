/*
 * Reducer for a failed songs-by-category request. It raises Error, clears isLoading and empties
 * the category continuation token, while the loaded category list and all genre fields stay as
 * they were.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerState

internal object SongsByCategoryErrorUpdate : (AudioPickerState) -> AudioPickerState {
    override fun invoke(state: AudioPickerState): AudioPickerState =
        state.copy(
            eventName = AudioPickerEvent.Error,
            isLoading = false,
            continuationTokenCategory = "",
        )
}
