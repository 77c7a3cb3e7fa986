/*
 * Success callback for a songs-by-genre page. It holds the request's continuation token and search
 * term for SongsByGenreLoaded.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.AudioTrackListDTO

internal class SongsByGenreResponse(
    private val model: UploadViewModel,
    private val continuationToken: String,
    private val searchTerm: String,
) {
    suspend operator fun invoke(dto: AudioTrackListDTO) {
        model.audioPickerState.updateState(
            SongsByGenreLoaded(continuationToken, dto, searchTerm),
        )
    }
}
