/*
 * The posts search from discovery, on a backend stand-in of its own (the searches it records are
 * this test's alone).
 */
package com.mirerio.searchscreen

import android.os.Looper
import android.view.inputmethod.EditorInfo
import app.start.TestBackend
import com.mirerio.searchscreen.discoveryAndCreators.PostsSearchViewModel
import com.selvatec.android.AppGraph
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The search field is driven the way a user would drive it, and the backend records which keywords
 * reach it.
 */
@RunWith(RobolectricTestRunner::class)
class PostsSearchTest {

    private val app = SearchApp()

    @After fun stopApp() = app.stop()

    /** A keyword typed while the last one still waits out its debounce cancels that one's search. */
    @Test
    fun aKeywordSearchedOnDiscoveryShowsThePostsThatHoldItAndAKeywordWithoutPostsNone() {
        AppGraph.signIn("postsearch@mail.example")
        val sunset = runBlocking { AppGraph.publish("red sunset") }
        val search = app.openSearch()
        app.until { app.destination(search) == R.id.discoveryFragment }
        // Typing a keyword and sending the IME search action on discovery moves the navigation
        // host to the feed search screen, which the next wait checks.
        app.searchField(search).apply { setText("sunset") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        app.until { app.destination(search) == R.id.feedSearchFragment }
        // The view model comes from the activity's Koin scope, so it is the instance the feed
        // search screen uses.
        val posts = search.getViewModel<PostsSearchViewModel>()
        val state = { posts.stateWrapper.stateCurrentValue }
        app.until(state) { state().postsSearchFeedItems.isNotEmpty() }
        assertEquals(listOf(sunset), state().postsSearchFeedItems.map { it.id })
        app.searchField(search).apply { setText("moon") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Moving the looper clock 100 ms and waiting 200 ms of real time lets "moon" start its
        // debounce without reaching the backend, so "moonrise", typed next, cancels it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(200)
        app.searchField(search).apply { setText("moonrise") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // what FeedSearchNoResultsScreen is shown for
        app.until(state) { posts.searchTerm == "moonrise" && state().postsSearchFeedItems.isEmpty() && !state().isLoading }
        // distinct() drops repeats, so this checks which keywords reached the backend and in what
        // order, not how often each was sent; "moon" must be absent.
        assertEquals(listOf("sunset", "moonrise"), TestBackend.backend.search.searchedKeywords.distinct())
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
