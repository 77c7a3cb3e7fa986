package ralrerix.feed

import app.ralrerix.di.ralreRixModule
import app.start.TestBackend
import com.mirerio.searchscreen.SearchApp
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.network.SessionTokenService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner

/** The flows feed (the main screen's third page) against the backend stand-in, signed in as the app stores a session. */
@RunWith(RobolectricTestRunner::class)
class RalreRixFeedViewModelTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }

    private val koin get() = GlobalContext.get()
    private val prefs get() = koin.get<IPreferencesInteractor>()

    /** Signs a new user in and posts [count] flows as them, oldest first; returns the session token. */
    private fun signInWithFlows(email: String, count: Int): String {
        TestBackend.createUser(email, "secret-pass")
        val session = TestBackend.login(email, "secret-pass")
        val token = session["accessToken"] as String
        koin.get<SessionTokenService>().setLoggedInUserWithoutWsConnect(
            token, (session["expiresIn"] as Number?)?.toInt(), session["refreshToken"] as String)
        repeat(count) { TestBackend.post("api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to "flow $it"), token) }
        loadKoinModules(ralreRixModule)
        return token
    }

    private fun until(check: () -> Boolean) = SearchApp().until(check = check)

    private fun texts(viewModel: RalreRixFeedViewModel) =
        viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.map { it.content.text }

    @Test
    fun pagesFollowTheContinuationTokenThatIsKeptForTheNextStart() {
        signInWithFlows("pager@mail.example", 25)
        prefs.flowsMainFeedLastTimestamp = 0L // a stale feed: the first page is loaded again
        val feed = koin.get<RalreRixFeedViewModel>()
        until { texts(feed).size == 20 }
        assertEquals("flow 24", texts(feed).first())
        assertEquals("20", prefs.flowsMainFeedContinuationToken)

        feed.loadRalreRixFeed(false) // scrolled to the end: the next page is appended
        until { "flow 0" in texts(feed) }
        assertEquals((24 downTo 0).map { "flow $it" }, texts(feed).take(25))

        // Started again within ten minutes, the feed continues from the kept token.
        prefs.flowsMainFeedContinuationToken = "20"
        prefs.flowsMainFeedLastTimestamp = System.currentTimeMillis()
        val resumed = koin.get<RalreRixFeedViewModel>()
        until { texts(resumed).isNotEmpty() }
        assertEquals("flow 4", texts(resumed).first())
    }

    /** Signs in a user with one flow and opens the main flow feed from its first page. */
    private fun feedOfOneFlow(email: String): RalreRixFeedViewModel {
        signInWithFlows(email, 1)
        prefs.flowsMainFeedLastTimestamp = 0L
        prefs.flowsMainFeedContinuationToken = ""
        val feed = koin.get<RalreRixFeedViewModel>()
        until { texts(feed).isNotEmpty() }
        return feed
    }

    @Test
    fun likeAndUnlikeShowAtOnceAndReachTheBackend() {
        val feed = feedOfOneFlow("liker@mail.example")
        val flowId = feed.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.first().flowId // the newest: this user's
        val hasLiked = { feed.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.first { it.flowId == flowId }.socialActions.hasLiked }
        val liked = { TestBackend.backend.feeds.flow(flowId)!!.likedBy.isNotEmpty() }

        feed.likeRalreRix(flowId)
        assertTrue(hasLiked())
        until(liked)

        feed.unlikeRalreRix(flowId)
        assertFalse(hasLiked())
        until { !liked() }
    }

    @Test
    fun aLikeMadeWhileANextPagesSocialDataLoadsStays() {
        val feed = feedOfOneFlow("appender@mail.example")
        val items = { feed.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed }
        val shown = items().first()

        // The next page arrives, and the shown post is liked while the backend, busy, has not yet
        // answered for the page's social data.
        synchronized(TestBackend.backend) {
            feed.updateStateAfterHttpCall(listOf(shown.copy(flowId = "next-page-flow")), true, "", false)
            feed.likeRalreRix(shown.flowId)
        }
        until { items().any { it.flowId == "next-page-flow" } }
        assertTrue(items().first { it.flowId == shown.flowId }.socialActions.hasLiked)
    }
}
