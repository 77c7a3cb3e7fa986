/*
 * Moves the seekbar to the playback position, as a whole percent of durationVideo, unless the user
 * is seeking.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import com.selvatec.android.extension.safeDiv
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.updateSeekbarProgress(holder: FeedVideoHolder) {

    val currentPosition: Long? = holder.getExoplayerView()?.player?.currentPosition

    if (!holder.isSeeking) {
        val progressPercentage: Long? = currentPosition?.let {
            (it * 100).safeDiv(holder.durationVideo)
        }
        // For example, 4500 ms of 9000 gives 50; with no view or player, the progress is 0.
        holder.seekBar.progress = progressPercentage?.toInt() ?: 0
    }
}
