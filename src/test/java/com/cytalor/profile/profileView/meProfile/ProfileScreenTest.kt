/*
 * Drives the own-profile Activity under Robolectric against TestBackend. Each test signs in,
 * stores the returned account id as the preferences' influencerId, seeds follows or posts, opens
 * the screen and polls with SearchApp.until until the UI or the view model shows the expected
 * state. Compose frames are advanced by hand on the empty compose rule's main clock inside those
 * polls. The influencerId is global, so it is saved before and restored after each test, and
 * TestBackend is started once for the class and stopped after it. The companion's gridCell is also
 * used by the other-profile screen test.
 */
package com.cytalor.profile.profileView.meProfile

import android.app.Activity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.fragment.NavHostFragment
import com.cytalor.profile.editProfile.EditProfileActivity
import com.cytalor.profile.profileView.meProfile.views.ProfileFeed
import com.cytalor.profile.profileView.shareProfile.ShareMyProfile
import com.welledor.sdk.R
import app.start.AppLauncher
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.cytalor.friends.SearchAndFriendsList.searchFriends.AFriends
import com.mirerio.searchscreen.SearchApp
import com.selvatec.android.navigationManager.GenericNavigationActivity
import com.selvatec.android.navigationManager.NavigateToMeProfilePendingRequests
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.sdk.internal.SDKInternal
import java.lang.ref.WeakReference
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The own profile screen, opened from the main screen's bottom bar, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    /**
     * Order 0 makes this the outer rule, so it wraps the compose rule's setup and teardown.
     */
    @get:Rule(order = 0) val uiDispatcher = ComposeUiDispatcherRule()
    /**
     * An empty compose rule, because the Compose content comes from Activities that Robolectric
     * builds, not from setContent in the test; its mainClock is what the polls advance.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * Keeps the Activities opened through keep, is stopped after each test, and supplies the until
     * polling helper.
     */
    private val app = SearchApp()
    /**
     * The account id found in the preferences before the test, written back afterwards; it may be
     * null.
     */
    private var influencerId: String? = null

    @Before fun keepAccountId() { influencerId = AppGraph.get<IPreferencesInteractor>().influencerId }

    @After fun stop() {
        app.stop()
        AppGraph.get<IPreferencesInteractor>().influencerId = influencerId
    }

    @Test
    fun theBottomBarsProfileButtonOpensTheHeaderAndATappedPostInTheFeed() {
        val me = AppGraph.signIn("profile-screen@example.com", "screenme")
        AppGraph.get<IPreferencesInteractor>().influencerId = me
        TestBackend.createUser("screen-fan@example.com", "secret-1", "Fan")
        // The PUT is made with the other account's own access token, so that account follows this
        // one and the header's follower count should read 1.
        TestBackend.put("api.backend.example/eightsocialapi/v1/citizens/me/follow/$me", TestBackend.login("screen-fan@example.com", "secret-1")["accessToken"] as String)
        // publish is a suspend call, so it runs under runBlocking; its returned id is the one the
        // feed must later hold.
        val post = runBlocking { AppGraph.publish("sunset at the pier") }
        val profile = openProfile()

        // The header shows the count once a Compose frame runs on the test rule's clock.
        app.until({ AppLauncher.visibleTexts(profile) }) {
            compose.mainClock.advanceTimeByFrame()
            // The click below needs both the header texts, including the follower count of 1, and
            // a first grid cell to be present.
            AppLauncher.visibleTexts(profile).containsAll(listOf("screenme", "Followers", "Following", "Friends", "1")) && gridCell(profile) != null
        }

        AppLauncher.click(gridCell(profile)!!)
        // Read afresh at each poll, because the nav host's primary fragment only becomes
        // ProfileFeed after the click navigates.
        val feed = { host(profile).childFragmentManager.primaryNavigationFragment as? ProfileFeed }
        app.until({ feed() }) { feed()?.feedAdapterOf?.currentList?.map { it.id } == listOf(post) }
        // The tapped first cell should open the feed's pager at index 0.
        assertEquals(0, feed()!!.bindingOf.contentRecycler.currentItem)
    }

    @Test
    fun aLiveFollowNotificationRaisesTheHeadersFollowersCount() {
        val me = AppGraph.signIn("live-follow-me@example.com", "livefollowme")
        AppGraph.get<IPreferencesInteractor>().influencerId = me
        val profile = openProfile()
        val state = { viewModel(profile).viewState.stateCurrentValue }
        // Waits until loading is over, so the screen has its state before any event is pushed.
        app.until({ AppLauncher.visibleTexts(profile) }) { compose.mainClock.advanceTimeByFrame(); !state().loadingProfile }

        // pushed again only while no connection of the user's took it
        app.until({ TestBackend.backend.live.connections(me) }) {
            TestBackend.backend.live.push(me, "CitizenFollowed", mapOf("title" to "A fan")) > 0
        }
        // Nothing in this test follows the account on TestBackend, so the expected count of 1
        // rests on the pushed CitizenFollowed event.
        app.until({ state().numberOfFollowers }) { state().numberOfFollowers == 1L }
    }

    @Test
    fun theProfilesEditProfileAndShareProfileButtonsOpenTheirScreens() {
        AppGraph.get<IPreferencesInteractor>().influencerId = AppGraph.signIn("buttons-me@example.com", "buttonsme")
        val profile = openProfile()
        // Looks a Compose node up by the resolved string resource's text in the Activity's window;
        // it is null until the header has composed.
        val button = { text: Int -> AppLauncher.nodeWithText(profile.window.decorView, AppGraph.app.getString(text)) }
        app.until({ AppLauncher.visibleTexts(profile) }) { compose.mainClock.advanceTimeByFrame(); button(R.string.edit_profile) != null }

        AppLauncher.click(button(R.string.edit_profile)!!)
        var next: android.content.Intent? = null
        // next keeps the first intent seen, because nextStartedActivityForResult takes the intent
        // off Robolectric's queue and a later poll would return null.
        app.until({ next }) { next = next ?: shadowOf(profile).nextStartedActivityForResult?.intent; next != null }
        assertEquals(EditProfileActivity::class.java.name, next!!.component?.className)

        AppLauncher.click(button(R.string.share_profile)!!)
        // Share profile starts no Activity; it changes the nav host's primary fragment to
        // ShareMyProfile.
        app.until({ host(profile).childFragmentManager.primaryNavigationFragment }) { host(profile).childFragmentManager.primaryNavigationFragment is ShareMyProfile }
    }

    /** A name wider than the row's cap is cut to 70% of the screen's width (real text measuring), not to nothing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLongNameIsShownEllipsizedAtSeventyPercentOfTheScreen() {
        val me = AppGraph.signIn("long-name-me@example.com", "longnameme")
        AppGraph.get<IPreferencesInteractor>().influencerId = me
        val name = "Maximiliana Alexandrina Featherstonehaugh-Worthington"
        // The profile map is changed while holding TestBackend.backend's monitor, so the change
        // does not interleave with other code that locks the same object.
        synchronized(TestBackend.backend) {
            TestBackend.backend.users.account(me)!!.profile += mapOf("firstName" to "Maximiliana Alexandrina", "lastName" to "Featherstonehaugh-Worthington", "name" to name)
        }
        val profile = openProfile()
        // Example: a display 1080 pixels wide gives a cap of 756 pixels.
        val cap = profile.resources.displayMetrics.widthPixels * .7f
        // Each read advances one frame; the width is null while no node with the full name is
        // found.
        val shown = { compose.mainClock.advanceTimeByFrame(); AppLauncher.nodeWithText(profile.window.decorView, name)?.boundsInWindow?.width }
        // The width must be above 0, so the name is not cut to nothing, and at most one pixel over
        // the float cap.
        app.until({ shown() }) { shown()?.let { it > 0f && it <= cap + 1 } == true }
    }

    @Test
    fun thePendingRequestsRouteOpensTheFriendsScreenAtItsRequests() {
        AppGraph.get<IPreferencesInteractor>().influencerId = AppGraph.signIn("requests-me@example.com", "requestsme")
        val profile = open(NavigateToMeProfilePendingRequests())
        var next: android.content.Intent? = null
        // Same as above: the first started intent is kept because reading it takes it off the
        // queue.
        app.until({ next }) { next = next ?: shadowOf(profile).nextStartedActivity; next != null }
        assertEquals(AFriends::class.java.name, next!!.component?.className)
        // The test expects 1 for start_tab; the default of -1 makes a missing extra fail the
        // check.
        assertEquals(1, next!!.getIntExtra("start_tab", -1))
    }

    /**
     * Launches the main Activity first, because SDKInternal.navigate builds the route's intent
     * from it, then builds Profile with that intent through setup; the !! throws if no intent
     * comes back, and both Activities are handed to app.keep.
     */
    private fun open(route: GenericNavigationActivity): Profile {
        val main = app.keep(AppLauncher.launch())
        val intent = SDKInternal.navigate(route, WeakReference(main), NavigationData())!!
        return app.keep(Robolectric.buildActivity(Profile::class.java, intent).setup().get())
    }

    /** The screen's view model, as its `by viewModel()` delegate holds it; its public grid is what the posts tab shows. */
    @Suppress("UNCHECKED_CAST")
    private fun viewModel(profile: Profile) =
        (Profile::class.java.getDeclaredField("profileViewModel\$delegate").apply { isAccessible = true }.get(profile) as Lazy<ProfileViewModel>).value

    /**
     * single throws unless exactly one NavHostFragment is attached.
     */
    private fun host(profile: Profile) = profile.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    private fun gridCell(profile: Profile) = gridCell(app, profile)

    /**
     * Opens the profile through ProfileSideScreensTest's helper with this test's app instance.
     */
    private fun openProfile() = com.cytalor.profile.profileView.ProfileSideScreensTest.openProfile(app)

    companion object {
        /** The first post cell of a profile's posts grid (the lazy grid's first clickable node). */
        internal fun gridCell(app: SearchApp, profile: Activity): SemanticsNode? {
            // Flattens a semantics tree in pre-order: the node itself, then each child's subtree.
            fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
            // Null while the window has no Compose root yet.
            val root = app.views(profile.window.decorView).filterIsInstance<ViewRootForTest>().firstOrNull() ?: return null
            // Scrollable lists are taken to be the nodes that offer ScrollToIndex.
            val lists = nodes(root.semanticsOwner.unmergedRootSemanticsNode).filter { SemanticsActions.ScrollToIndex in it.config }
            // Picks the innermost list: the last one in pre-order with no scrollable node below
            // it. Example: a scrolling page that contains the grid loses to the grid, because the
            // grid sits below it.
            val grid = lists.lastOrNull { list -> nodes(list).drop(1).none { SemanticsActions.ScrollToIndex in it.config } } ?: return null
            // The grid's first clickable node in pre-order, or null if none has composed.
            return nodes(grid).firstOrNull { SemanticsActions.OnClick in it.config }
        }

        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
