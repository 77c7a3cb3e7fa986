/*
 * The analytics websocket of the backend stand-in (wss://analytics.example/analytics): the app
 * connects with its machine token in the authorization header and sends events; every message but
 * the keep-alive ping is recorded, parsed as JSON where it is JSON.
 */
package stubs.backend

import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

class AnalyticsSocket(private val backend: Backend) : Area {
    private val received = mutableListOf<Any?>()

    override fun routes(router: Router) {
        router.on("GET", "analytics.example/analytics") { call ->
            backend.identity.authenticate(call.header("authorization"))
            MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    val message = runCatching { Json.parse(text) }.getOrDefault(text)
                    if (message != mapOf("action" to "ping")) synchronized(received) { received += message }
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    webSocket.close(code, null)
                }
            })
        }
    }

    /** The messages received so far, oldest first. */
    fun events(): List<Any?> = synchronized(received) { received.toList() }
}
