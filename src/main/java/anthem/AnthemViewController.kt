/*
 * Holds a player and an anthem, each set on its own. startPlayback loads the anthem's preview URL
 * into the player, prepares it and plays it. Pause and stop go straight to the player, and each
 * call does nothing while its target is unset.
 */
package anthem

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.selvatec.android.data.InfluencerProfileDto

// Plays the own profile's anthem preview on the player the gallery hands it.
class AnthemViewController {
    private var player: ExoPlayer? = null
    private var anthem: InfluencerProfileDto.Anthem? = null

    fun setEightWaveVideo(player: ExoPlayer) {
        this.player = player
    }

    fun showAnthem(anthem: InfluencerProfileDto.Anthem) {
        this.anthem = anthem
    }

    fun startPlayback() {
        // With no anthem or no preview URL, nothing is loaded and the player keeps its current
        // item.
        val url = anthem?.previewUrl ?: return
        player?.apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            play()
        }
    }

    fun pausePlayback() {
        player?.pause()
    }

    fun stopVideo() {
        player?.stop()
    }
}
