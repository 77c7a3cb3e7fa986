/*
 * Subscribes to the WebSocketClient's state before signing in and waits until the test backend
 * reports an open connection for the user. It then has the backend push an event and waits for
 * that event to arrive through the subscription. A CompletableDeferred carries the first
 * NotificationReceived state from the listener, which runs on the IO dispatcher, back to the test.
 */
package com.selvatec.android.network.socket

import app.start.AppLauncher
import app.start.TestBackend
import com.selvatec.android.AppGraph
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live socket: signing in opens it, and what the backend pushes to the user arrives as a notification. */
@RunWith(RobolectricTestRunner::class)
class LiveSocketTest {
    @Test
    fun aNotificationPushedToTheSignedInUserArrives() = runBlocking {
        val received = CompletableDeferred<SocketState>()
        // Subscribed before signIn, so no state that the sign-in triggers is missed.
        val listening = AppGraph.get<WebSocketClient>().subscribeToSocketState(CoroutineScope(Dispatchers.IO)) {
            if (it.event == SocketEvent.NotificationReceived) received.complete(it)
        }
        val id = AppGraph.signIn("live@example.com")
        // Nothing here needs the main looper, so the turn is empty and the wait only polls the
        // backend's connection count.
        AppLauncher.until(turn = {}) { TestBackend.backend.live.connections(id) > 0 }

        TestBackend.backend.live.push(id, "NewFollower", mapOf("title" to "Ada follows you"))
        AppLauncher.until(turn = {}) { received.isCompleted }
        val notification = received.await().notification
        // Cancelled so the listener's scope does not outlive the test.
        listening.cancel()
        assertEquals("NewFollower" to "Ada follows you", notification.eventName to notification.data.title)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
