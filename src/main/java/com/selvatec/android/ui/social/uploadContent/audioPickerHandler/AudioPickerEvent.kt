/*
 * Names the kind of change an audio picker state reports; None is the default.
 */
package com.selvatec.android.ui.social.uploadContent.audioPickerHandler

enum class AudioPickerEvent {
    None,
    Error,
    PageUpdated,
    LoadCategoriesAndGenres,
    LoadAudioTracks,
    AudioSelected,
    AudioPlayed,
    AudioPaused
}
