/*
 * Declares how to register a socket notification listener and cancel its job.
 */
package com.selvatec.android.network.socket

import Uc.K_2
import action.OneArgAction

interface ISocketManager {
    fun registerSocketNotificationListener(
        scope: K_2,
        action: OneArgAction,
    )

    fun cancelJob()
}
