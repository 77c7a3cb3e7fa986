package com.selvatec.android.analytics

import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.data.analytics.AnalyticsMetaData
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Analytics events reach the analytics socket: those sent while it is closed once it opens, the rest at once. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsSocketTest {
    @Before
    fun start() = AppGraph.start()

    @After
    fun stop() = stopKoin()

    @Test
    fun eventsQueuedWhileClosedAndSentWhileOpenReachTheSocket() {
        val manager = AppGraph.get<Eight8AnalyticsManager>()
        (AppGraph.get<IWSAnalytics>() as WSAnalytics).requestMachineToken {}
        manager.sendSingleEvent("queued_event", AnalyticsMetaData())
        manager.connectToWS()
        val names = { TestBackend.backend.analytics.events().map { ((it as Map<*, *>)["data"] as Map<*, *>)["eventName"] } }
        repeat(100) { if (names().isEmpty()) Thread.sleep(50) }
        manager.sendSingleEvent("live_event", AnalyticsMetaData())
        repeat(100) { if (names().size < 2) Thread.sleep(50) }
        assertEquals(listOf("queued_event", "live_event"), names())
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
