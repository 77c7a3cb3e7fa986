/*
 * Exercises another citizen's profile view model against the test backend: profile and posts,
 * following, paging of public posts, the friend request cycle and blocking. Each test signs in the
 * profile's owner, who may act, then signs in the viewer and opens the profile through open.
 * Checks on counts the server keeps go through reloadUntil, which refetches the profile from the
 * network until they hold. The modules are loaded before each test and unloaded after it, and the
 * stored account id is put back.
 */
package app.feed2

import app.di.comments.commentsModule
import app.profile.state.OtherProfileEvent
import app.profile.state.OtherProfileStatus
import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState
import app.start.TestBackend
import com.mirerio.searchscreen.SearchApp
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.ui.social.profile.profileView.otherUserProfile.userProfileModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.robolectric.RobolectricTestRunner

/** Another citizen's profile through its view model, with the modules OtherUserProfileView loads, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OtherProfileViewModelTest {
    private val modules = listOf(userProfileModule, commentsModule, friendActionsModule)

    /** The login's stored account id stays JVM-wide: it is put back after. */
    private var influencerId: String? = null

    @Before fun loadModules() {
        loadKoinModules(modules)
        // Saved before any test's signIn overwrites it.
        influencerId = AppGraph.get<IPreferencesInteractor>().influencerId
    }

    @After fun unloadModules() {
        AppGraph.get<IPreferencesInteractor>().influencerId = influencerId
        unloadKoinModules(modules)
    }

    @Test
    fun theProfileShowsTheirNameAndPostsAndFollowingChangesTheCount() {
        val ben = signIn("oth-ben@example.com")
        // ben publishes while signed in; the viewer signs in after, so the profile is seen by
        // another account.
        val post = runBlocking { AppGraph.publish("ben at sea") }
        signIn("oth-me@example.com")
        val viewModel = open(ben)

        viewModel.handleEvent(OtherProfileEvent.LoadPublicPosts(false))
        until { viewModel.state().norviTecPosts.isNotEmpty() }
        // The display name the test expects for accounts made by AppGraph.signIn.
        assertEquals("Test User", viewModel.state().displayName)
        assertEquals(listOf(post), viewModel.state().norviTecPosts.map { it.id })

        // The first toggle follows and the second unfollows. Each one waits for the server's
        // follower count, 1 then 0, with amFollowing matching.
        viewModel.handleEvent(OtherProfileEvent.ToggleFollow)
        reloadUntil(viewModel) { it.numberOfFollowers == 1L && it.amFollowing }
        viewModel.handleEvent(OtherProfileEvent.ToggleFollow)
        reloadUntil(viewModel) { it.numberOfFollowers == 0L && !it.amFollowing }
    }

    @Test
    fun loadingMorePublicPostsAppendsTheNextPage() {
        val ben = signIn("oth-pages@example.com")
        // Twenty-one posts, reversed so the expected list reads newest first.
        val posts = runBlocking { (1..21).map { AppGraph.publish("ben $it") } }.reversed()
        signIn("oth-me4@example.com")
        val viewModel = open(ben)

        viewModel.handleEvent(OtherProfileEvent.LoadPublicPosts(false))
        // The first page is expected to hold 20 with more to come. loadMorePublicPosts then
        // appends the 21st, and none remain.
        until { viewModel.state().norviTecPosts.size == 20 && viewModel.state().hasMorePublicPosts }
        viewModel.loadMorePublicPosts()
        until { viewModel.state().norviTecPosts.size > 20 && !viewModel.state().isLoadingMore }
        assertEquals(posts, viewModel.state().norviTecPosts.map { it.id })
        assertTrue(!viewModel.state().hasMorePublicPosts)
    }

    @Test
    fun aFriendRequestIsSentCancelledAcceptedAndUnfriended() {
        val ben = signIn("oth-ann@example.com")
        val me = signIn("oth-me2@example.com")
        val viewModel = open(ben)

        viewModel.addFriend()
        // A withdrawn request is checked twice: in the view model's message, and in the refetched
        // profile, which must no longer say requested.
        until { viewModel.state().status == OtherProfileStatus.FriendRequested }
        viewModel.withdrawFriendRequest("Request cancelled", "error")
        until { viewModel.state().friendRequestDetails?.message == "Request cancelled" }
        reloadUntil(viewModel) { it.userProfile?.friendRequestStatus != "requested" }

        // ben's account sends the viewer a friend request on the backend with its own token, so
        // the accept below has a request to accept.
        TestBackend.post("api.backend.example/eightsocialapi/v1/citizens/me/friend-request/$me", emptyMap(), token("oth-ann@example.com"))
        viewModel.acceptFriendRequest("Request accepted", "error", null)
        until { viewModel.state().friendRequestDetails?.message == "Request accepted" }
        // Accepting makes them friends with a server-side friend count of 1. Unfriending brings it
        // back to 0.
        reloadUntil(viewModel) { it.amFriend && it.numberOfFriends == 1L }

        viewModel.unfriendUser("error")
        until { viewModel.state().status == OtherProfileStatus.Unfriended }
        reloadUntil(viewModel) { !it.amFriend && it.numberOfFriends == 0L }
    }

    @Test
    fun blockingHidesTheProfile() {
        val ben = signIn("oth-bo@example.com")
        signIn("oth-me3@example.com")
        val viewModel = open(ben)

        viewModel.blockUser(ben)
        until { viewModel.state().EventName == ProfileEvent.UserBlocked }
        assertTrue(viewModel.state().hasBlocked)
        // BlockCache is reached statically, so the block is cleared for the tests that follow in
        // the same JVM.
        BlockCache.clearBlock()
    }

    /** The view model as the screen sets it up for [id]: the id, then the profile from the cache. */
    private fun open(id: String) = AppGraph.get<OtherProfileViewModel>().apply {
        setId(id)
        loadProfile(NetworkPolicy.Cache)
        // Waits until the state holds the profile for id, not one loaded before.
        until { state().userProfile?.id == id }
    }

    /** Reloads the profile from the network (every half second) until [check] holds. */
    private fun reloadUntil(viewModel: OtherProfileViewModel, check: (ProfileViewState) -> Boolean) {
        // next starts at 0, so the first failing check reloads at once. After that, a reload runs
        // at most every 500 ms: checks at 0, 100 and 600 ms reload at 0 and 600.
        var next = 0L
        until {
            // false.also keeps the condition false while it schedules a reload, so until goes on
            // waiting.
            check(viewModel.state()) || false.also {
                if (System.currentTimeMillis() > next) viewModel.loadProfile(NetworkPolicy.Network).also { next = System.currentTimeMillis() + 500 }
            }
        }
    }

    private fun OtherProfileViewModel.state() = stateWrapper.stateCurrentValue

    /**
     * Also stores the new account's id as influencerId, the value that loadModules saves and
     * unloadModules restores.
     */
    private fun signIn(email: String): String = AppGraph.signIn(email).also { AppGraph.get<IPreferencesInteractor>().influencerId = it }

    /**
     * Logs the account in on the backend, with the password the test accounts share, and returns
     * its access token.
     */
    private fun token(email: String) = TestBackend.login(email, "secret-1")["accessToken"] as String

    private fun until(check: () -> Boolean) = SearchApp().until(check = check)

    companion object {
        // The backend starts once for the class and stops after its last test.
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
