/*
 * Stages of a socket connection, with None as the state before any event.
 */
package com.selvatec.android.network.socket

enum class SocketEvent {
    None,
    Open,
    NotificationReceived,
    Closing,
    Closed,
    Failure,
}
