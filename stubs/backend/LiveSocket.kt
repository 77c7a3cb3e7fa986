/*
 * The live-events websocket of the backend stand-in (wss://live.example/api-prod-live): a user
 * session connects with its access token in the authorization header, and events for that user
 * ({"eventName": ..., "data": {...}}) are pushed to every connection it has open.
 */
package stubs.backend

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

class LiveSocket(private val backend: Backend) : Area {
    private class Connection(val session: Identity.Session, val socket: WebSocket)

    private val open = mutableListOf<Connection>()

    override fun routes(router: Router) {
        router.on("GET", "live.example/api-prod-live") { call ->
            val session = backend.identity.authenticate(call.header("authorization")).session
                ?: fail(403, "A user session is required")
            MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    synchronized(open) { open += Connection(session, webSocket) }
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    webSocket.close(code, null)
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = drop(webSocket)

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)
            })
        }
    }

    /** Sends the event to every open connection of the account's sessions; returns how many got it. */
    fun push(accountId: String, eventName: String, data: Map<String, Any?>): Int {
        val text = Json.write(mapOf("eventName" to eventName, "data" to data))
        return synchronized(open) { open.filter { it.session.accountId == accountId }.count { it.socket.send(text) } }
    }

    /** Open connections of the account (of every account when none is given). */
    fun connections(accountId: String? = null): Int =
        synchronized(open) { open.count { accountId == null || it.session.accountId == accountId } }

    /** Closes the connections of a session that ended. */
    fun close(session: Identity.Session) {
        synchronized(open) { open.filter { it.session == session } }.forEach { it.socket.close(1000, "The session has ended") }
    }

    private fun drop(webSocket: WebSocket) {
        synchronized(open) { open.removeAll { it.socket == webSocket } }
    }
}
