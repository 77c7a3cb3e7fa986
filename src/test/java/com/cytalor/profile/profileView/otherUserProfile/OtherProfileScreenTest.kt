/*
 * Opens OtherUserProfileView for a second account and checks its header, posts grid, more-button
 * sheet, follow button and mutual-friends line against TestBackend. Most tests first sign in as
 * the profile's owner to seed content, then sign in as the viewer, so the stored influencerId ends
 * on the viewer; the earlier id is saved before and restored after each test. open launches the
 * main Activity so the route's intent can be built, and the local until advances one Compose frame
 * on the compose rule's clock before each check. gridCell is taken from ProfileScreenTest's
 * companion.
 */
package com.cytalor.profile.profileView.otherUserProfile

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.fragment.NavHostFragment
import app.profile.block.UserProfileBottomSheet
import app.feed2.OtherProfileViewModel
import app.start.AppLauncher
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.cytalor.profile.profileView.meProfile.ProfileScreenTest
import com.cytalor.profile.profileView.meProfile.views.ProfileFeed
import com.mirerio.searchscreen.SearchApp
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToOtherProfile
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.report.ReportTest
import com.selvatec.android.ui.report.ReportTest.Companion.shown
import com.mirerio.profile.R
import com.welledor.sdk.AppResources
import java.lang.ref.WeakReference
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Another citizen's profile, opened from the started app through its route (a profile link's), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OtherProfileScreenTest {
    /**
     * Order 0 makes this the outer rule, so it wraps the compose rule.
     */
    @get:Rule(order = 0) val uiDispatcher = ComposeUiDispatcherRule()
    /**
     * Empty, because the screens under test are Activities that Robolectric builds.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private val app = SearchApp()
    private var influencerId: String? = null

    @Before fun keepAccountId() { influencerId = AppGraph.get<IPreferencesInteractor>().influencerId }

    @After fun stop() {
        app.stop()
        AppGraph.get<IPreferencesInteractor>().influencerId = influencerId
    }

    @Test
    fun aProfileLinkOpensTheirHeaderAndPosts() {
        val ben = signIn("other-screen-ben@example.com", "benatsea")
        // Published while signed in as the profile's owner, so the post belongs to them; the next
        // signIn makes the viewer the current account.
        val post = runBlocking { AppGraph.publish("ben at sea") }
        val me = signIn("other-screen-me@example.com", "otherscreenme")
        val profile = open(ben)

        // Reads the view model's grid through reflection, in the order it holds the posts.
        val grid = { viewModel(profile).stateWrapper.stateCurrentValue.norviTecPosts.map { it.id } }
        until({ AppLauncher.visibleTexts(profile) to grid() }) {
            AppLauncher.visibleTexts(profile).containsAll(listOf("benatsea", "Followers", "Following", "Friends")) && grid() == listOf(post)
        }

        // a citizen who sent no request: their sheet offers muting, sharing, reporting and blocking
        val sheet = sheet(profile).requireView()
        // Only TextViews that are shown count, in view order, so hidden rows do not count.
        val rows = app.views(sheet).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertEquals(listOf("Mute posts", AppGraph.app.getString(R.string.ui_mute_post_details), "Share", "Report", "Block"), rows)
        AppLauncher.tap(sheet.findViewById(R.id.mute_container))
        // Polls TestBackend until the viewer's mutes contain the profile's owner.
        app.until({ TestBackend.backend.mutes.mutedBy(me) }) { ben in TestBackend.backend.mutes.mutedBy(me) }

        // sheet first waits until no sheet is shown, so this waits for the sheet that was open to
        // close before opening it again.
        AppLauncher.tap(sheet(profile).requireView().findViewById(R.id.report))
        ReportTest.reportThroughReasons(profile)
        // Exactly one report, of kind "citizen", from the viewer about the profile's owner.
        assertEquals(listOf("citizen"), TestBackend.backend.social.reports.filter { it.reporterId == me && it.id == ben }.map { it.kind })
    }

    @Test
    fun aTappedPostOfTheirGridOpensInTheFeed() {
        val ada = signIn("other-feed-ada@example.com", "adafeeds")
        val post = runBlocking { AppGraph.publish("ada on the hill") }
        signIn("other-feed-me@example.com", "otherfeedme")
        val profile = open(ada)

        until({ AppLauncher.visibleTexts(profile) }) { ProfileScreenTest.gridCell(app, profile) != null }
        AppLauncher.click(ProfileScreenTest.gridCell(app, profile)!!)
        // single throws unless exactly one NavHostFragment is attached.
        val host = profile.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val feed = { host.childFragmentManager.primaryNavigationFragment as? ProfileFeed }
        // The feed is ready when its adapter holds exactly the one post.
        app.until({ feed() }) { feed()?.feedAdapterOf?.currentList?.map { it.id } == listOf(post) }
    }

    @Test
    fun followingThemTurnsTheButtonToFollowingAndCountsTheFollower() {
        val ada = signIn("other-follow-ada@example.com", "adafollowed")
        val me = signIn("other-follow-me@example.com", "otherfollowme")
        val profile = open(ada)

        // a person taps Follow once their profile is in (before it, the tap only asks for one's names)
        until({ AppLauncher.visibleTexts(profile) }) { "adafollowed" in AppLauncher.visibleTexts(profile) && text(profile, "Follow") != null }
        // The node is looked up again at the click, after the wait has seen it.
        AppLauncher.click(text(profile, "Follow")!!)
        until({ AppLauncher.visibleTexts(profile) }) {
            // Two "Following" texts are expected, the header's label and the button's new text,
            // and the text just before "Followers" must be the count "1".
            AppLauncher.visibleTexts(profile).let { it.count { shown -> shown == "Following" } == 2 && it[it.indexOf("Followers") - 1] == "1" }
        }
        // TestBackend must also record the follow.
        assertEquals(true, TestBackend.backend.follows.follows(me, ada))
    }

    @Test
    fun aFriendOfBothShowsAsTheirMutualConnection() {
        val ben = signIn("other-mutual-ben@example.com", "benmutual")
        val me = signIn("other-mutual-me@example.com", "memutual")
        // createUser's result map carries the new account's id.
        val carl = TestBackend.createUser("other-mutual-carl@example.com", "secret-1", "Carl", username = "carlmutual")["id"] as String
        befriend("other-mutual-me@example.com", carl, "other-mutual-carl@example.com")
        // Both accounts befriend the same third account, which makes it their mutual connection.
        befriend("other-mutual-ben@example.com", carl, "other-mutual-carl@example.com")
        val profile = open(ben)

        // startsWith, because the line may go on after the name.
        until({ AppLauncher.visibleTexts(profile) }) { AppLauncher.visibleTexts(profile).any { it.startsWith("Followed by carlmutual") } }
    }

    @Test
    fun twoFriendsOfBothShowAsTheirMutualConnectionsJoinedByAnd() {
        val ben = signIn("other-mutuals-ben@example.com", "benmutuals")
        signIn("other-mutuals-me@example.com", "memutuals")
        // Two third accounts are created, and each one becomes a friend of both accounts.
        for (name in listOf("carl", "dora")) {
            val email = "other-mutuals-$name@example.com"
            val id = TestBackend.createUser(email, "secret-1", name, username = "${name}mutuals")["id"] as String
            befriend("other-mutuals-me@example.com", id, email)
            befriend("other-mutuals-ben@example.com", id, email)
        }
        val profile = open(ben)

        // Either order is accepted, since the test does not fix the order of the two names.
        val joined = setOf("Followed by carlmutuals and doramutuals", "Followed by doramutuals and carlmutuals")
        until({ AppLauncher.visibleTexts(profile) }) { AppLauncher.visibleTexts(profile).any { it in joined } }
    }

    /** A friend request from one citizen to another, accepted by the other. */
    private fun befriend(fromEmail: String, toId: String, toEmail: String) {
        // The request is sent with the sender's token.
        TestBackend.post("api.backend.example/eightsocialapi/v1/citizens/me/friend-request/$toId", emptyMap(), token(fromEmail))
        // Takes the sender id from the last request in friendRequests' iteration order.
        val fromId = TestBackend.backend.follows.friendRequests.values.last().fromId
        // The approval is made with the receiver's token.
        TestBackend.put("api.backend.example/eightsocialapi/v1/citizens/me/approve-friend-request/$fromId", token(toEmail))
    }

    /**
     * Every login here uses the password "secret-1".
     */
    private fun token(email: String) = TestBackend.login(email, "secret-1")["accessToken"] as String

    /** The Compose node that shows [shown] on the screen. */
    private fun text(profile: OtherUserProfileView, shown: String) = AppLauncher.nodeWithText(profile.window.decorView, shown)

    /** The profile's sheet, as the toolbar's more button opens it. */
    private fun sheet(profile: OtherUserProfileView): UserProfileBottomSheet {
        // Waits until the more button is shown and no sheet is open.
        until { profile.findViewById<View>(AppResources.ViewIds.moreButton).isShown && profile.shown<UserProfileBottomSheet>() == null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // its safe click listener takes taps a second into the clock
        AppLauncher.tap(profile.findViewById(AppResources.ViewIds.moreButton))
        // Polls until the tap has shown the sheet; the !! below relies on it.
        app.until { profile.shown<UserProfileBottomSheet>() != null }
        return profile.shown<UserProfileBottomSheet>()!!
    }

    /** Waits with a Compose frame at each turn on the test rule's clock (the screen acts on its state's events in effects). */
    private fun until(shown: () -> Any? = { null }, check: () -> Boolean) = app.until(shown) { compose.mainClock.advanceTimeByFrame(); check() }

    /**
     * Builds the route's intent with the other account's id as extraId, throws if none comes back,
     * and keeps both Activities in app.
     */
    private fun open(id: String): OtherUserProfileView {
        val main = app.keep(AppLauncher.launch())
        val intent = SDKInternal.navigate(NavigationToOtherProfile(), WeakReference(main), NavigationData(extraId = id))!!
        return app.keep(Robolectric.buildActivity(OtherUserProfileView::class.java, intent).setup().get())
    }

    /** The screen's view model, as its `by viewModel()` delegate holds it. */
    @Suppress("UNCHECKED_CAST")
    private fun viewModel(profile: OtherUserProfileView) =
        (OtherUserProfileView::class.java.getDeclaredField("profileViewModel\$delegate").apply { isAccessible = true }.get(profile) as Lazy<OtherProfileViewModel>).value

    /**
     * Signs in and stores the id as the app's login does; the last call in a test decides whose
     * session the screen uses.
     */
    private fun signIn(email: String, username: String): String =
        AppGraph.signIn(email, username).also { AppGraph.get<IPreferencesInteractor>().influencerId = it }

    companion object {
        /**
         * TestBackend runs once for the whole class.
         */
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
