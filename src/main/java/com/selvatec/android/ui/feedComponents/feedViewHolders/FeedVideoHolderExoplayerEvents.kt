/*
 * Turns player listener callbacks into ExoplayerEvents sent through a producer channel, for use
 * inside a callbackFlow or channelFlow builder. One listener object is built per collection and
 * passed to player.addListener. The same object is handed to player.removeListener when awaitClose runs, so it is tied to
 * the life of the collector. Besides sending events, the callbacks touch holder state: the
 * keep-screen-on toggle, the one-shot errorSent flag and a replay analytics call. Every send uses
 * trySend, so a full or closed channel drops the event instead of suspending the callback.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import androidx.media3.common.Player
import androidx.media3.common.PlaybackException
import androidx.media3.common.VideoSize
import com.selvatec.android.precaching.exoplayerUtils.ExoplayerEvents
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import androidx.media3.exoplayer.ExoPlayer

internal suspend fun ProducerScope<ExoplayerEvents>.exoplayerEventsFlow(
    player: ExoPlayer,
    holder: FeedVideoHolder,
) {
    val listener = object : Player.Listener {

        // isPlaying tells whether the video is playing or not.
        // has nothing to do with buffering.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // The keep-screen-on toggle gets the same flag before the event is sent.
            holder.keepScreenOnToggle(isPlaying)
            if (isPlaying) {
                trySend(ExoplayerEvents.IsPlaying)
            } else {
                trySend(ExoplayerEvents.IsNotPlaying)
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            when (state) {
                // Player was stopped or never prepared.
                Player.STATE_IDLE -> {
                    trySend(ExoplayerEvents.StateIdle)
                }
                // The player is not able to immediately play from its current position.
                // The cause is typically that data needs to be loaded.
                Player.STATE_BUFFERING -> {
                    trySend(ExoplayerEvents.Buffering)
                }
                // The player is able to immediately play from its current position.
                // The player will be playing if getPlayWhenReady() is true, and paused otherwise.
                Player.STATE_READY -> {
                    trySend(ExoplayerEvents.StateReady)
                }
                Player.STATE_ENDED -> {
                    trySend(ExoplayerEvents.StateEnded)
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // errorSent is stored on the holder, not on the listener, so it outlasts a new
            // collection; later errors are dropped while it stays true.
            if (!holder.errorSent) {
                trySend(ExoplayerEvents.OnError)
                // only send one error per video
                holder.errorSent = true
            }
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            trySend(ExoplayerEvents.OnRenderedFirstFrame)
            holder.behavioralAnalyticsOnVideoReplayed(holder.durationVideo, holder.modelId)
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            super.onSurfaceSizeChanged(width, height)
            // Only surfaces wider than 2000 pixels emit an event: a width of 1080 is ignored,
            // while 2160 is sent.
            if (width > 2000) {
                trySend(ExoplayerEvents.OnSurfaceSizeChanged)
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            trySend(ExoplayerEvents.OnVideoSizeChanged)
        }
    }
    player.addListener(listener)
    awaitClose {
        player.removeListener(listener)
    }
}
