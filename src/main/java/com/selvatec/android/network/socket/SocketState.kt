/*
 * Pairs the latest socket event with its notification, and both default to empty values.
 */
package com.selvatec.android.network.socket

import com.selvatec.android.network.socket.domain.DomainLiveNotification

data class SocketState(
    val event: SocketEvent = SocketEvent.None,
    val notification: DomainLiveNotification = DomainLiveNotification()
)
