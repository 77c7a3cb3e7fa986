package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.AudioTrackListDTO
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerState

internal class SongsByGenreLoaded(
    private val continuationToken: String,
    private val response: AudioTrackListDTO,
    private val searchTerm: String,
) : (AudioPickerState) -> AudioPickerState {
    override fun invoke(state: AudioPickerState): AudioPickerState {
        // An empty request token means a fresh first page, which replaces genreList. A non-empty
        // token appends the page to a copy of the existing list.
        val newData =
            if (continuationToken.isEmpty()) {
                response.data.map { it.toDomain() }
            } else {
                state.genreList.toMutableList().apply {
                    addAll(response.data.map { it.toDomain() })
                }
            }

        // Duplicates by songId are dropped and the earliest one is kept: [x, y] plus [y, z] yields
        // [x, y, z]. A null next token is stored as an empty string.
        return state.copy(
            eventName = AudioPickerEvent.LoadAudioTracks,
            isLoading = false,
            genreList = newData.distinctBy { it.songId },
            continuationTokenGenre = response.continuationToken.orEmpty(),
            searchTerm = searchTerm,
        )
    }
}
