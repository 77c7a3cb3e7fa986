/*
 * Socket contract used by the analytics manager, covering connection control, reconnect policy and
 * sending JSON string messages.
 */
package com.selvatec.android.analytics

interface IWSAnalytics {

    fun setListener(listener: WSAnalytics.SocketListener)

    fun connect()

    fun disconnect()

    fun isSocketConnected(): Boolean

    fun reconnect()

    fun setSocketUrl(socketUrl: String)

    fun shouldReconnectWS(): Boolean

    fun sendMessage(message: String)

    fun disconnectOnBackground()
}
