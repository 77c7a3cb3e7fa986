/*
 * The search tabs as a person uses them, from the main screen's search button: another citizen's
 * posts and flows, a keyword typed on discovery, then the tab tapped and the keyword typed there.
 * Each page draws what it found in the window.
 */
package com.mirerio.searchscreen

import android.view.inputmethod.EditorInfo
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cytalor.friends.laidOut
import androidx.viewpager2.widget.ViewPager2
import app.start.AppLauncher
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.google.android.material.tabs.TabLayout
import com.mirerio.searchscreen.discoveryAndCreators.PostsSearchViewModel
import com.mirerio.searchscreen.hashtagFeed.HashTagFeedActivity
import com.mirerio.searchscreen.discoveryAndCreators.discovery.DiscoveryViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTabsTest {

    private val app = SearchApp()

    @After fun stopApp() = app.stop()

    /**
     * The search screen as a person reaches it: another citizen's posts tagged #[tag] and #[tag]life
     * and flows "a lantern at the #[tag]", "lantern light #[tag]life"; [tag] searched on discovery,
     * then (for another tab) the tab tapped, the field cleared and [keyword] typed there.
     */
    private fun searched(tag: String, keyword: String, tab: Int): FeedSearchActivity {
        AppGraph.signIn("skipper.$tag@harbor.example")
        runBlocking { AppGraph.publish("boats at the #$tag"); AppGraph.publish("sunset #${tag}life") }
        val token = AppGraph.get<IPreferencesInteractor>().sessionToken
        for (text in listOf("a lantern at the #$tag", "lantern light #${tag}life"))
            TestBackend.post("api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to text), token)
        AppGraph.signIn("visitor.$tag@harbor.example")
        val search = app.openSearch()
        app.until { app.destination(search) == R.id.discoveryFragment }
        app.searchField(search).apply { setText(tag) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        app.until { app.destination(search) == R.id.feedSearchFragment && app.shown(search).filterIsInstance<ViewPager2>().single().isLaidOut }
        val posts = search.getViewModel<PostsSearchViewModel>()
        app.until { posts.stateWrapper.stateCurrentValue.postsSearchFeedItems.isNotEmpty() }
        if (tab == 0) return search
        val pager = app.shown(search).filterIsInstance<ViewPager2>().single()
        AppLauncher.tap(app.shown(search).filterIsInstance<TabLayout>().single().getTabAt(tab)!!.view)
        app.until { pager.currentItem == tab && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        val typed = { search.getViewModel<DiscoveryViewModel>().discoveryState.stateCurrentValue.discoverySearchText }
        app.searchField(search).setText("")
        app.until { typed().isEmpty() }
        app.searchField(search).apply { setText(keyword) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return search
    }

    /** The Compose nodes of the page showing that lie in the window with a size. */
    private fun drawn(search: FeedSearchActivity) = ComposeUiDispatcherRule.frame().let { app.shown(search) }.filterIsInstance<ViewPager2>().single()
        .let { pager -> app.views(pager).filterIsInstance<ComposeView>().filter { it.isShown } }
        .flatMap { AppLauncher.semanticsNodes(it) }
        .filter { val box = it.boundsInWindow; box.width > 0 && box.height > 0 && box.top < 1280 && box.bottom > 0 }

    private fun texts(search: FeedSearchActivity) = ComposeUiDispatcherRule.frame().let { AppLauncher.visibleTexts(search) }

    @Test
    fun thePostsTabDrawsATileForEachPostThatHoldsTheKeyword() {
        val search = searched("harbor", "harbor", 0)
        // the tiles take taps (each opens its post)
        val tiles = { drawn(search).filter { SemanticsActions.OnClick in it.config } }
        app.until({ drawn(search).map { it.boundsInWindow } }) { tiles().size == 2 }
    }

    @Test
    fun theFlowsTabShowsTheFlowsThatHoldTheKeyword() {
        val search = searched("pier", "lantern", 2)
        app.until({ texts(search) }) { texts(search).containsAll(listOf("a lantern at the #pier", "lantern light #pierlife")) }
    }

    @Test
    fun theHashtagsTabListsTheTagsFoundAndARowOpensItsFeed() {
        val search = searched("marina", "marin", 3)
        val row = { app.laidOut(search.window.decorView); drawn(search).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "marina" } == true } }
        app.until({ texts(search) }) { row() != null }
        AppLauncher.click(row()!!)
        val feed = shadowOf(search).nextStartedActivity
        assertEquals(HashTagFeedActivity::class.java.name, feed.component?.className)
        assertEquals("marina", feed.extras?.keySet()?.firstNotNullOfOrNull { feed.extras?.get(it) as? String })
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
