/*
 * Success callback for a songs-by-category page. It keeps the request's continuation token and
 * search term so SongsByCategoryLoaded can choose between replacing and appending.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.AudioTrackListDTO

internal class SongsByCategoryResponse(
    private val model: UploadViewModel,
    private val continuationToken: String,
    private val searchTerm: String,
) {
    suspend operator fun invoke(dto: AudioTrackListDTO) {
        model.audioPickerState.updateState(
            SongsByCategoryLoaded(continuationToken, dto, searchTerm),
        )
    }
}
