/*
 * Puts the audio picker into its error state after a failed trending songs load.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent

/**
 * Handles error state for trending songs loading.
 * 
 * Sets the error event, stops loading and clears the continuation token.
 */
internal fun UploadViewModel.handleTrendingSongsError() {
    audioPickerState.updateState {
        // An empty token is what applyTrendingSongsResource treats as an initial load that
        // replaces the list.
        it.copy(
            eventName = AudioPickerEvent.Error,
            isLoading = false,
            continuationTokenTrending = ""
        )
    }
}
