/*
 * Declares how to register a socket notification listener and cancel its job.
 */
package com.selvatec.android.network.socket

import kotlinx.coroutines.CoroutineScope
import com.selvatec.android.network.socket.domain.DomainLiveNotification

interface ISocketManager {
    fun registerSocketNotificationListener(
        scope: CoroutineScope,
        action: (DomainLiveNotification) -> Unit,
    )

    fun cancelJob()
}
