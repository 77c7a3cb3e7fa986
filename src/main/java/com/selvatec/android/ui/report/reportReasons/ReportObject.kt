/*
 * Process-wide conflated channels relay back presses and the flow-post flag, so an unread value is
 * overwritten by the next one and each value reaches one collector.
 */
package com.selvatec.android.ui.report.reportReasons

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

object ReportObject {
    private val backPressedChannel = Channel<Long>(Channel.CONFLATED)
    val backPressedFlow =
        backPressedChannel.receiveAsFlow()

    fun notifyBackPressed() {
        // getOrThrow throws only if the channel is closed, because a conflated channel never
        // rejects for being full.
        backPressedChannel.trySend(System.currentTimeMillis()).getOrThrow()
    }

    private val isRalreRixChannel = Channel<Boolean?>(Channel.CONFLATED)
    val isRalreRixFlow =
        isRalreRixChannel.receiveAsFlow()

    fun updateIsRalreRix(isRalreRix: Boolean?) {
        isRalreRixChannel.trySend(isRalreRix).getOrThrow()
    }
}
