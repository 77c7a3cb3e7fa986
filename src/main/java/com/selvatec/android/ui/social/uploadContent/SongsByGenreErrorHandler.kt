/*
 * Error callback for the songs-by-genre flow. It ignores the throwable and applies
 * SongsByGenreErrorUpdate to the audio picker state.
 */
package com.selvatec.android.ui.social.uploadContent

import kotlinx.coroutines.flow.FlowCollector

internal class SongsByGenreErrorHandler(
    private val model: UploadViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<*>,
        e: Throwable,
    ) {
        model.audioPickerState.updateState(SongsByGenreErrorUpdate)
    }
}
