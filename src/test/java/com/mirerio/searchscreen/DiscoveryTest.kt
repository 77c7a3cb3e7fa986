/*
 * Discovery and the posts search, from the app's start: the main screen's search button opens the
 * discovery grid of public posts, a tile its feed, and a keyword the posts that hold it. Each test
 * has a backend stand-in of its own, as the discovery grid shows every public post, and stops the
 * screens and work it started so that no request outlives it.
 */
package com.mirerio.searchscreen

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkManager
import app.start.AppLauncher
import app.start.TestBackend
import com.mirerio.searchscreen.discoveryAndCreators.PostsSearchViewModel
import com.mirerio.searchscreen.discoveryAndCreators.discovery.DiscoveryViewModel
import com.selvatec.android.AppGraph
import com.selvatec.android.ui.components.newButtons.components.SearchBarComponent
import com.selvatec.stage.SponsorTree
import com.welledor.sdk.AppResources
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {

    private val started = mutableListOf<Activity>()

    @Before fun startBackend() { TestBackend.start() }

    @After fun stopAppAndBackend() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        started.reversed().forEach { activity ->
            activity.finish()
            instrumentation.callActivityOnPause(activity)
            instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
        }
        WorkManager.getInstance(AppGraph.app).cancelAllWork()
        shadowOf(Looper.getMainLooper()).idle()
        TestBackend.stop()
    }

    private fun until(shown: () -> Any? = { null }, check: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen never reached the expected state: ${shown()}")
    }

    /** The search screen as the main screen's search button opens it. */
    private fun openSearch(): FeedSearchActivity {
        val tree = (AppLauncher.launch() as SponsorTree).also(started::add)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        SponsorTree.getBindingOf(tree).bottomNavigationBar.enableButtons()
        tree.findViewById<View>(AppResources.ViewIds.search_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val intent = shadowOf(tree).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(FeedSearchActivity::class.java, intent).setup().get().also(started::add)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun host(activity: FeedSearchActivity) = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    /** The search field of the screen showing in the navigation host. */
    private fun searchField(activity: FeedSearchActivity): EditText {
        val shown = host(activity).childFragmentManager.primaryNavigationFragment!!.requireView()
        return views(views(shown).filterIsInstance<SearchBarComponent>().first()).filterIsInstance<EditText>().single()
    }

    private fun destination(activity: FeedSearchActivity) = host(activity).navController.currentDestination?.id

    @Test
    fun theMainScreensSearchOpensDiscoveryWithThePublicPostsAndATileOpensItsFeedFirstWithoutAMutedAuthor() {
        AppGraph.signIn("discovered@mail.example")
        val first = runBlocking { AppGraph.publish("first light") }
        val muted = AppGraph.signIn("muted@mail.example")
        val second = runBlocking { AppGraph.publish("evening tide") }
        val me = AppGraph.signIn("discoverer@mail.example")
        val search = openSearch()
        val viewModel = ViewModelProvider(search)[DiscoveryViewModel::class.java]
        val tiles = { viewModel.discoveryState.stateCurrentValue.discoveryFeedItems }
        until { tiles().size == 2 }
        assertEquals(setOf(first, second), tiles().map { it.id }.toSet())
        assertEquals(listOf(me), TestBackend.backend.search.suggestedPostRequests)
        viewModel.setSelectedItem(tiles().first { it.id == first }) // a tile's tap
        until({ host(search).navController.currentDestination }) { destination(search) == R.id.dynamicFeedFragment }
        until({ viewModel.uiFeedState.value.feedItems.map { it.id } }) { viewModel.uiFeedState.value.feedItems.size > 1 }
        assertEquals(listOf(first, second), viewModel.uiFeedState.value.feedItems.map { it.id })
        viewModel.removePostsFromMutedUser(muted) // as a mute's success does
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(first), viewModel.uiFeedState.value.feedItems.map { it.id })
        assertEquals(listOf(first), tiles().map { it.id })
    }

    @Test
    fun theNextDiscoveryPageFollowsTheContinuationToken() {
        AppGraph.signIn("tiles@mail.example")
        val posts = runBlocking { (1..25).map { AppGraph.publish("tile $it") } }
        AppGraph.signIn("scroller@mail.example")
        val viewModel = ViewModelProvider(openSearch())[DiscoveryViewModel::class.java]
        val tiles = { viewModel.discoveryState.stateCurrentValue.discoveryFeedItems.map { it.id } }
        until { tiles().size == 20 }
        viewModel.scrollToInfinity()
        until({ tiles() }) { tiles().size > 20 }
        assertEquals(posts.toSet(), tiles().toSet())
        assertEquals(25, tiles().size)
    }

    /** A keyword typed while the last one still waits out its debounce cancels that one's search. */
    @Test
    fun aKeywordSearchedOnDiscoveryShowsThePostsThatHoldItAndAKeywordWithoutPostsNone() {
        AppGraph.signIn("postsearch@mail.example")
        val sunset = runBlocking { AppGraph.publish("red sunset") }
        val search = openSearch()
        until { destination(search) == R.id.discoveryFragment }
        searchField(search).apply { setText("sunset") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        until { destination(search) == R.id.feedSearchFragment }
        val posts = search.getViewModel<PostsSearchViewModel>()
        val state = { posts.stateWrapper.stateCurrentValue }
        until(state) { state().postsSearchFeedItems.isNotEmpty() }
        assertEquals(listOf(sunset), state().postsSearchFeedItems.map { it.id })
        searchField(search).apply { setText("moon") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(200)
        searchField(search).apply { setText("moonrise") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // what FeedSearchNoResultsScreen is shown for
        until(state) { posts.searchTerm == "moonrise" && state().postsSearchFeedItems.isEmpty() && !state().isLoading }
        assertEquals(listOf("sunset", "moonrise"), TestBackend.backend.search.searchedKeywords.distinct())
    }
}
