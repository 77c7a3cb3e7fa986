/*
 * Reducer that toggles playback of one track in the audio picker state. Tapping the track that is
 * already playing pauses it and clears playedTrack. Any other track becomes the played track.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerState
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.domain.AudioTrackDomain

class ToggleAudioPickerTrackPlaybackState(private val track: AudioTrackDomain) :
    (AudioPickerState) -> AudioPickerState {
    override fun invoke(state: AudioPickerState): AudioPickerState {
        // Tracks match by songId alone. A null playedTrack always takes the play branch.
        return if (state.playedTrack != null &&
            state.playedTrack.songId == track.songId
        ) {
            state.copy(
                eventName = AudioPickerEvent.AudioPaused,
                playedTrack = null,
            )
        } else {
            state.copy(
                eventName = AudioPickerEvent.AudioPlayed,
                playedTrack = track,
            )
        }
    }

}
