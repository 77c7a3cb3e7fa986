/*
 * Declares what a video item lets a playback controller do: prepare and start play, pause, stop,
 * switch its cover, play button and player views, and report its height.
 */
package com.selvatec.android.precaching

import androidx.media3.exoplayer.ExoPlayer
interface VideoPlayerEventListener {
    fun onPrePlay(player: ExoPlayer, callback: (Any?) -> Unit)
    fun onPlay()
    fun onPausePlayer()
    fun onPausePlayerAndStopRetryJob()
    fun keepScreenOnToggle(keepOn: Boolean)
    fun isLocalContent(): Boolean
    fun setUpVideoPlayer(): Boolean
    fun stopPlaying()
    fun detachExoplayer()
    fun showCover()
    fun showPlayButton()
    fun hidePlayButton()
    fun showBothCoverAndPlayer()
    fun hideCover()
    fun getHeightViewHolder(): Int
    fun hideOnHorizontalScroll()

}
