/*
 * The discovery grid's cache, on a backend stand-in of its own: a page is kept for a day under its
 * page number and API version, so the grid opened again shows it as it was; pulling the grid down
 * clears the cached screen and loads the feed afresh.
 */
package com.mirerio.searchscreen

import androidx.lifecycle.ViewModelProvider
import app.start.TestBackend
import com.mirerio.searchscreen.discoveryAndCreators.discovery.DiscoveryViewModel
import com.selvatec.android.AppGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoveryCacheTest {

    private val app = SearchApp()

    @After fun stopApp() = app.stop()

    @Test
    fun theGridOpenedAgainShowsItsCachedPageUntilAPullLoadsTheFeedAfresh() {
        AppGraph.signIn("cached@mail.example")
        val first = runBlocking { AppGraph.publish("morning fog") }
        val tiles = { viewModel: DiscoveryViewModel -> viewModel.discoveryState.stateCurrentValue.discoveryFeedItems.map { it.id } }
        val search = app.openSearch()
        val before = ViewModelProvider(search)[DiscoveryViewModel::class.java]
        app.until({ tiles(before) }) { tiles(before) == listOf(first) }

        val second = runBlocking { AppGraph.publish("noon sun") }
        // the search button again
        val again = ViewModelProvider(app.keep(Robolectric.buildActivity(FeedSearchActivity::class.java, search.intent).setup().get()))[DiscoveryViewModel::class.java]
        app.until({ tiles(again) }) { tiles(again).isNotEmpty() && !again.discoveryState.stateCurrentValue.loadItems }
        assertEquals(listOf(first), tiles(again))
        again.refreshFeed() // the grid's pull
        app.until({ tiles(again) }) { tiles(again).toSet() == setOf(first, second) }
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
