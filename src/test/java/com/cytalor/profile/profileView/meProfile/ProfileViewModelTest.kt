/*
 * Tests ProfileViewModel taken straight from AppGraph, with profileModule and commentsModule
 * loaded into Koin around each test, against data seeded in TestBackend. Each test signs in, seeds
 * posts, follows or flows, then polls the view model's state wrappers and checks their lists,
 * counts, moderation decisions and events. No Activity or Compose rule is involved, so each wait
 * is a plain poll through SearchApp.until. The stored account id is saved before and restored
 * after each test.
 */
package com.cytalor.profile.profileView.meProfile

import app.di.comments.commentsModule
import app.di.profileModule
import app.profile.state.ProfileEvent
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.ReportDecision
import com.mirerio.searchscreen.SearchApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.robolectric.RobolectricTestRunner

/** The own profile's view model, with the modules the Profile screen loads, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    /**
     * Loaded before each test and unloaded after it, so every test resolves ProfileViewModel from
     * these modules.
     */
    private val modules = listOf(profileModule, commentsModule)

    /** The login's stored account id stays JVM-wide (FrequentlyUsedPreferences): it is put back after. */
    private var influencerId: String? = null

    @Before fun loadModules() {
        loadKoinModules(modules)
        influencerId = AppGraph.get<IPreferencesInteractor>().influencerId
    }

    /**
     * The id is put back before the modules are unloaded.
     */
    @After fun unloadModules() {
        AppGraph.get<IPreferencesInteractor>().influencerId = influencerId
        unloadKoinModules(modules)
    }

    @Test
    fun theHeaderCountsAndBothGridsShowTheUsersOwnPosts() {
        val me = signIn("own-me@example.com")
        TestBackend.createUser("own-ben@example.com", "secret-1", "Ben")
        // The other account follows this one, so the follower count should become 1.
        put("eightsocialapi/v1/citizens/me/follow/$me", "own-ben@example.com")
        // The second publish passes "private", so one post is public and one private; the pair is
        // unpacked in that order.
        val (public, private) = runBlocking { AppGraph.publish("on the beach") to AppGraph.publish("at home", "private") }
        val viewModel = AppGraph.get<ProfileViewModel>()

        // Waits until both grids have loaded before reading the state once.
        until { viewModel.viewState.stateCurrentValue.run { norviTecPosts.isNotEmpty() && friendsFeedPosts.isNotEmpty() } }
        val state = viewModel.viewState.stateCurrentValue
        assertEquals(listOf(public), state.norviTecPosts.map { it.id })
        // Public posts go to norviTecPosts and private ones to friendsFeedPosts, one each.
        assertEquals(listOf(private), state.friendsFeedPosts.map { it.id })
        assertEquals(listOf("on the beach"), state.norviTecPosts.map { it.caption })

        // The header counts are checked only after a refresh with NetworkPolicy.Network.
        viewModel.refreshFeed(NetworkPolicy.Network)
        until { viewModel.viewState.stateCurrentValue.numberOfFollowers == 1L }
        // Only the other account follows here, so this account's following count stays 0.
        assertEquals(0L, viewModel.viewState.stateCurrentValue.numbersOfFollowing)
    }

    @Test
    fun theFlowsTabShowsTheUsersFlowsNewestFirst() {
        signIn("own-flows@example.com")
        // Logs in again to get an access token, so the flows are posted as this account.
        val token = TestBackend.login("own-flows@example.com", "secret-1")["accessToken"] as String
        listOf("first flow", "second flow").forEach {
            TestBackend.post("api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to it), token)
        }
        val viewModel = AppGraph.get<ProfileViewModel>()

        until { viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.size == 2 }
        // Newest first, so the later flow comes first.
        assertEquals(listOf("second flow", "first flow"), viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.map { it.content.text })

        // An appeal of a restriction marks the flow in the feed.
        viewModel.appealRalreRix(viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.first().flowId, true)
        // The first item is the newest flow, whose id was passed to appealRalreRix.
        until { viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.first().reportDecision == ReportDecision.RestrictionAppealed }
        assertEquals(ProfileEvent.AppealSubmitted, viewModel.viewState.stateCurrentValue.EventName)
    }

    @Test
    fun aPostIsAppealedOnceAndADeletedPostLeavesTheGrid() {
        signIn("own-appeal@example.com")
        val post = runBlocking { AppGraph.publish("to appeal") }
        val viewModel = AppGraph.get<ProfileViewModel>()
        until { viewModel.viewState.stateCurrentValue.norviTecPosts.isNotEmpty() }

        viewModel.appeal(post, false)
        // single also checks that the grid holds just the one post.
        until { viewModel.viewState.stateCurrentValue.norviTecPosts.single().moderationDecision == ModerationDecision.RejectionAppealed }
        // The state records which post the appeal was for.
        assertEquals(post, viewModel.viewState.stateCurrentValue.appealedPostId)
        // The backend takes one appeal per post, so a second one fails.
        viewModel.appeal(post, false)
        until { viewModel.viewState.stateCurrentValue.EventName == ProfileEvent.AppealFailed }

        viewModel.deletePost(post)
        // The deletion is checked on TestBackend first; the grid is polled for emptiness only
        // after loadMorePublicPosts(false) is called.
        until { TestBackend.backend.content.post(post)?.status == "deleted" }
        viewModel.loadMorePublicPosts(false)
        until { viewModel.viewState.stateCurrentValue.norviTecPosts.isEmpty() }
    }

    /** Signed in, with the account id stored as the app's login stores it. */
    private fun signIn(email: String): String =
        AppGraph.signIn(email).also { AppGraph.get<IPreferencesInteractor>().influencerId = it }

    /** A PUT of another citizen's own, with their session. */
    private fun put(path: String, email: String) =
        TestBackend.put("api.backend.example/$path", TestBackend.login(email, "secret-1")["accessToken"] as String)

    /**
     * A new SearchApp for each wait, used only for its polling helper; nothing is kept in it.
     */
    private fun until(check: () -> Boolean) = SearchApp().until(check = check)

    companion object {
        // TestBackend runs once for the whole class.
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
