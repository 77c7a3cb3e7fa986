package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.AudioTrackListDTO
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerState

internal class SongsByCategoryLoaded(
    private val continuationToken: String,
    private val response: AudioTrackListDTO,
    private val searchTerm: String,
) : (AudioPickerState) -> AudioPickerState {
    override fun invoke(state: AudioPickerState): AudioPickerState {
        // An empty request token marks a first page, which replaces categoryList. Otherwise the
        // page is appended to a copy of the current list.
        val newData =
            if (continuationToken.isEmpty()) {
                response.data.map { it.toDomain() }
            } else {
                state.categoryList.toMutableList().apply {
                    addAll(response.data.map { it.toDomain() })
                }
            }

        // distinctBy keeps the first track for each songId: existing [a, b] plus page [b, c] gives
        // [a, b, c]. A null response token is stored as an empty string.
        return state.copy(
            eventName = AudioPickerEvent.LoadAudioTracks,
            isLoading = false,
            categoryList = newData.distinctBy { it.songId },
            continuationTokenCategory = response.continuationToken.orEmpty(),
            searchTerm = searchTerm,
        )
    }
}
