/*
 * A live notification's event name and payload, both defaulting to empty values.
 */
package com.selvatec.android.network.socket.domain

data class DomainLiveNotification(
    val eventName: String = "",
    val data: DomainLiveNotificationData = DomainLiveNotificationData()
)
