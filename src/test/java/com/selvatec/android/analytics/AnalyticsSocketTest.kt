package com.selvatec.android.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.start.AppLauncher
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.data.analytics.AnalyticsMetaData
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Analytics events reach the analytics socket: those sent while it is closed once a later event opens it, the rest at once. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsSocketTest {
    @Test
    fun eventsQueuedWhileClosedAndSentWhileOpenReachTheSocket() {
        val manager = AppGraph.get<Eight8AnalyticsManager>()
        (AppGraph.get<IWSAnalytics>() as WSAnalytics).requestMachineToken {}
        manager.sendSingleEvent("queued_event", AnalyticsMetaData())
        // The app goes to the background: from then on an event sent while the socket is closed opens it.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).apply {
            currentState = Lifecycle.State.RESUMED
            currentState = Lifecycle.State.CREATED
        }
        manager.sendSingleEvent("reopening_event", AnalyticsMetaData())
        val names = { TestBackend.backend.analytics.events().map { ((it as Map<*, *>)["data"] as Map<*, *>)["eventName"] } }
        AppLauncher.until(names, turn = {}) { names().size >= 2 }
        manager.sendSingleEvent("live_event", AnalyticsMetaData())
        AppLauncher.until(names, turn = {}) { names().size >= 3 }
        // the queue is kept as a set: its events arrive in any order
        assertEquals(listOf("live_event", "queued_event", "reopening_event"), names().map { it as String }.sorted())
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
