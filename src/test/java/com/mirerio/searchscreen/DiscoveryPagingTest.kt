/*
 * The discovery grid's next page, on a backend stand-in of its own: the grid shows every public
 * post, so the other search tests' posts would share its pages.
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
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoveryPagingTest {

    private val app = SearchApp()

    @After fun stopApp() = app.stop()

    @Test
    fun theNextDiscoveryPageFollowsTheContinuationToken() {
        AppGraph.signIn("tiles@mail.example")
        val posts = runBlocking { (1..25).map { AppGraph.publish("tile $it") } }
        AppGraph.signIn("scroller@mail.example")
        val viewModel = ViewModelProvider(app.openSearch())[DiscoveryViewModel::class.java]
        val tiles = { viewModel.discoveryState.stateCurrentValue.discoveryFeedItems.map { it.id } }
        // the grid may ask for the next page itself once its first page is shown
        app.until({ tiles() }) { tiles().size >= 20 }
        viewModel.scrollToInfinity()
        app.until({ tiles() }) { tiles().size > 20 }
        assertEquals(posts.toSet(), tiles().toSet())
        assertEquals(25, tiles().size)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
