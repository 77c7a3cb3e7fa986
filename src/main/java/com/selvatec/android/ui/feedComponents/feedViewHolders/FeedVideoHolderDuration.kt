/*
 * Copies the player's duration into the holder, or 0 when there is no view or player.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.updateDurationVideo(holder: FeedVideoHolder) {
    holder.durationVideo = holder.getExoplayerView()?.player?.duration ?: 0L
}
