/*
 * Discovery, from the app's start: the main screen's search button opens the
 * discovery grid of public posts and a tile its feed. The grid shows every public post, so the
 * grid's paging (DiscoveryPagingTest) and the posts search (PostsSearchTest) have backend stand-ins
 * of their own. Each test stops the screens and work it started so that no request outlives it.
 */
package com.mirerio.searchscreen

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.start.TestBackend
import com.mirerio.searchscreen.discoveryAndCreators.discovery.DiscoveryViewModel
import com.selvatec.android.AppGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {

    private val app = SearchApp()

    @After fun stopApp() = app.stop()

    @Test
    fun theMainScreensSearchOpensDiscoveryWithThePublicPostsAndATileOpensItsFeedFirstWithoutAMutedAuthor() {
        AppGraph.signIn("discovered@mail.example")
        val first = runBlocking { AppGraph.publish("first light") }
        val muted = AppGraph.signIn("muted@mail.example")
        val second = runBlocking { AppGraph.publish("evening tide") }
        val me = AppGraph.signIn("discoverer@mail.example")
        val search = app.openSearch()
        val viewModel = ViewModelProvider(search)[DiscoveryViewModel::class.java]
        val tiles = { viewModel.discoveryState.stateCurrentValue.discoveryFeedItems }
        app.until { tiles().size == 2 }
        assertEquals(setOf(first, second), tiles().map { it.id }.toSet())
        assertEquals(listOf(me), TestBackend.backend.search.suggestedPostRequests)
        viewModel.setSelectedItem(tiles().first { it.id == first }) // a tile's tap
        app.until({ app.host(search).navController.currentDestination }) { app.destination(search) == R.id.dynamicFeedFragment }
        app.until({ viewModel.uiFeedState.value.feedItems.map { it.id } }) { viewModel.uiFeedState.value.feedItems.size > 1 }
        assertEquals(listOf(first, second), viewModel.uiFeedState.value.feedItems.map { it.id })
        viewModel.removePostsFromMutedUser(muted) // as a mute's success does
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(first), viewModel.uiFeedState.value.feedItems.map { it.id })
        assertEquals(listOf(first), tiles().map { it.id })
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
