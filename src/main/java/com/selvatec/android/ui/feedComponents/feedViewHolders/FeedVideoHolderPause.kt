/*
 * Coroutine-scope entry point that forwards to the holder's pause-and-stop-retry method.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.pausePlayerAndStopRetryJob(holder: FeedVideoHolder) {
    holder.onPausePlayerAndStopRetryJob()
}
