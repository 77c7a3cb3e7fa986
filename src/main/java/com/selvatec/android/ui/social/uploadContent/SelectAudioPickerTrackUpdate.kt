/*
 * A reducer for a tap on an audio track. It compares the tapped track's songId with the selected
 * and played slots to decide how each slot changes, and it always emits AudioSelected.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerState
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.domain.AudioTrackDomain

class SelectAudioPickerTrackUpdate(private val track: AudioTrackDomain)
    : (AudioPickerState) -> AudioPickerState {
        override fun invoke(state: AudioPickerState) : AudioPickerState {

            val isSelected = state.selectedTrack?.songId == track.songId
            val isPlayed = state.playedTrack?.songId == track.songId
            // Tapping another track selects and plays it. Tapping the selected, playing track
            // keeps it selected but stops playback. Tapping it once more deselects it and leaves
            // playedTrack unchanged.
            val selectedTrack = if (isSelected && isPlayed) {
                state.selectedTrack
            } else if (isSelected && !isPlayed) {
                null
            } else {
                track
            }
            val playedTrack = if (isSelected && isPlayed) {
                null
            } else if (isSelected && !isPlayed) {
                state.playedTrack
            } else {
                track
            }
            return state.copy(
                selectedTrack = selectedTrack,
                playedTrack = playedTrack,
                eventName = AudioPickerEvent.AudioSelected
            )
        }
}
