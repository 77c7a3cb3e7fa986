/*
 * Plays only when more than half of the player view is visible and the play button is not shown;
 * otherwise it pauses.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import android.view.View
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

internal fun CoroutineScope.retryToPlay(holder: FeedVideoHolder) {
    try {
        if (holder.getVisibilityPercentage(holder.getExoplayerView()) > 50F && holder.playVideoButton.visibility != View.VISIBLE) {
            holder.tryToPlay()
        } else {
            holder.onPausePlayer()
        }
    } catch (ce: CancellationException) {
        // Rethrown so cancellation still propagates past the catch-all below.
        throw ce
    } catch (e: Exception) {
        // other failures are ignored
    }
}
