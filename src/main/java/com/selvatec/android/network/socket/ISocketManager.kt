/*
 * Declares how to register a socket notification listener and cancel its job.
 */
package com.selvatec.android.network.socket

import kotlinx.coroutines.CoroutineScope
import action.OneArgAction

interface ISocketManager {
    fun registerSocketNotificationListener(
        scope: CoroutineScope,
        action: OneArgAction,
    )

    fun cancelJob()
}
