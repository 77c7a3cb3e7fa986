/*
 * Builds the players of the app: feed videos read their HLS segments through FeedsVideoCache (what
 * VideoPreloadWorker downloaded plays from disk), local videos and anthem previews use a plain
 * player.
 */
package com.selvatec.android.precaching.exoplayerUtils

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import com.selvatec.android.precaching.FeedsVideoCache
import java.lang.ref.WeakReference

@SuppressLint("UnsafeOptInUsageError")
object ExoPlayerProvider {

    fun getSpotifyPlayer(context: Context): ExoPlayer = ExoPlayer.Builder(context).build()

    fun getVideoFeedPlayer(context: WeakReference<Context>): ExoPlayer? =
        context.get()?.let { ExoPlayer.Builder(it).build() }

    fun getLocalPlayer(context: WeakReference<Context>): ExoPlayer? =
        context.get()?.let { ExoPlayer.Builder(it).build() }

    /** An HLS source that reads through the feed video cache, or straight from the network when
     * the context is gone. */
    fun getMediaSource(context: WeakReference<Context>, mediaItem: MediaItem): MediaSource {
        val dataSourceFactory: DataSource.Factory = context.get()?.let {
            FeedsVideoCache.getInstance(it)
            FeedsVideoCache.mCacheDataSource
        } ?: DefaultHttpDataSource.Factory()
        return HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }
}
