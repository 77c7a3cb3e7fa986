/*
 * Error callback for the songs-by-category flow. It ignores the throwable and applies
 * SongsByCategoryErrorUpdate to the audio picker state.
 */
package com.selvatec.android.ui.social.uploadContent

import kotlinx.coroutines.flow.FlowCollector

internal class SongsByCategoryErrorHandler(
    private val model: UploadViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<*>,
        e: Throwable,
    ) {
        model.audioPickerState.updateState(SongsByCategoryErrorUpdate)
    }
}
