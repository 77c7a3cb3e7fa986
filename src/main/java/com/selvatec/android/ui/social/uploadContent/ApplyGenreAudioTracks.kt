/*
 * Feeds one page of genre audio tracks into the audio picker state.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.AudioTrackListDTO

/**
 * Applies the genre audio tracks result to the audio picker state.
 * 
 * @param dto The data transfer object containing the audio tracks
 * @param continuationToken Token for pagination
 * @param searchTerm Current search term
 */
internal fun UploadViewModel.applyGenreAudioTracks(dto: AudioTrackListDTO, continuationToken: String, searchTerm: String) {
    // The DTO, continuation token and search term go to SongsByGenreLoaded, and its result is
    // applied to audioPickerState.
    audioPickerState.updateState(
        SongsByGenreLoaded(continuationToken, dto, searchTerm)
    )
}
