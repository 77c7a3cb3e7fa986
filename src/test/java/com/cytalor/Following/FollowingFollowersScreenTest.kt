package com.cytalor.Following

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.viewpager2.widget.ViewPager2
import app.start.AppLauncher
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.cytalor.friends.laidOut
import com.cytalor.friends.tapInRow
import com.google.android.material.tabs.TabLayout
import com.selvatec.android.ui.components.newButtons.components.SearchBarComponent
import com.selvatec.android.ui.social.Following.FollowingFragmentScreen
import com.cytalor.profile.profileView.ProfileSideScreensTest
import com.mirerio.searchscreen.SearchApp
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.app.repositories.otherProfileActions.IOtherProfileActionsRepo
import com.selvatec.android.ui.social.Following.FollowersFragmentScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The user's following/followers screen, opened from the started app as the profile opens it. */
@RunWith(RobolectricTestRunner::class)
class FollowingFollowersScreenTest {

    /**
     * Before each test, this queues Compose's dispatch on the main looper again, so the screens'
     * Compose content can apply state in every test of the class.
     */
    @get:Rule val uiDispatcher = ComposeUiDispatcherRule()

    private val app = SearchApp()

    /**
     * Unloading friendActionsModule undoes the load each test makes after launch, so the next test
     * loads it afresh.
     */
    @After fun stopApp() {
        app.stop()
        unloadKoinModules(friendActionsModule)
    }

    @Test
    fun theTabsCountAndListFollowsAndAFollowerIsFollowedBackThenUnfollowed() {
        // The returned id is the signed-in user's. It goes into the follow path and the screen's
        // intent.
        val me = AppGraph.signIn("lists@example.com", "lister")
        val ben = TestBackend.createUser("benlisted@example.com", "secret-1", "Benedict", "Listed", "benlisted")["id"] as String
        // The user follows the first citizen through the app's own repository, so the Following
        // count becomes 1.
        runBlocking { AppGraph.get<IOtherProfileActionsRepo>().followCoroutine(ben) }
        val ana = TestBackend.createUser("anafollows@example.com", "secret-1", "Anabel", "Follows", "anafollows")["id"] as String
        // The second citizen follows the user with its own session, putting the user's id at the
        // end of the path, so the Followers count becomes 1.
        TestBackend.put("api.backend.example/eightsocialapi/v1/citizens/me/follow/$me",
            TestBackend.login("anafollows@example.com", "secret-1")["accessToken"] as String)
        val main = app.keep(AppLauncher.launch())
        loadKoinModules(friendActionsModule) // the profile that opens the screen has loaded them
        // setup takes the activity through create, start and resume before it is checked.
        val screen = app.keep(Robolectric.buildActivity(FollowingFollowersScreen::class.java,
            FollowingFollowersScreen.buildIntent(me, 1, false, true, "lister", main)).setup().get())
        // The window is laid out again before the texts are read, so a list or Compose change that
        // just ran is counted.
        val shown = { app.laidOut(screen.window.decorView); AppLauncher.visibleTexts(screen) }
        // The condition calls shown again each time it is checked, so it sees the latest laid-out
        // texts.
        app.until(shown) { "1 Following" in shown() && "1 Followers" in shown() && shown().any { "Anabel" in it } }

        // the follower, followed back from the followers tab, then unfollowed again
        val followers = screen.supportFragmentManager.fragments.filterIsInstance<FollowersFragmentScreen>().single().requireView()
        // The row's button reads Follow before the follow-back and Following after it, and a
        // second tap on it unfollows. Both steps are checked on the backend's follow records.
        app.tapInRow(followers, "Anabel", "Follow")
        app.until(shown) { TestBackend.backend.follows.follows(me, ana) }
        app.tapInRow(followers, "Anabel", "Following")
        app.until(shown) { !TestBackend.backend.follows.follows(me, ana) }

        // the following tab lists the citizen the user follows
        AppLauncher.tap(app.views(screen.window.decorView).filterIsInstance<TabLayout>().single().getTabAt(0)!!.view)
        app.until(shown) { shown().any { "Benedict" in it } }
        // The following set is still just the first citizen, so the follow-back and unfollow left
        // nothing behind.
        assertEquals(setOf(ben), TestBackend.backend.follows.followingOf(me))
    }

    @Test
    fun searchingTheFollowingTabListsTheFollowedCitizensThatMatch() {
        val me = AppGraph.signIn("seeker@example.com", "seeker")
        // Two citizens the user follows; the search for halima must keep only the first of them.
        listOf("halima" to "Halima", "bertil" to "Bertil").forEach { (username, name) ->
            val id = TestBackend.createUser("$username@example.com", "secret-1", name, "Followed", username)["id"] as String
            runBlocking { AppGraph.get<IOtherProfileActionsRepo>().followCoroutine(id) }
        }
        // Two fans follow the user. Their usernames contain "fan", and the filtered list must not
        // show them.
        listOf("fanone", "fantwo").forEach { username ->
            TestBackend.createUser("$username@example.com", "secret-1", "Fan", username, username)
            TestBackend.put("api.backend.example/eightsocialapi/v1/citizens/me/follow/$me", TestBackend.login("$username@example.com", "secret-1")["accessToken"] as String)
        }
        val main = app.keep(AppLauncher.launch())
        loadKoinModules(friendActionsModule)
        val screen = app.keep(Robolectric.buildActivity(FollowingFollowersScreen::class.java,
            FollowingFollowersScreen.buildIntent(me, 1, false, true, "seeker", main)).setup().get())
        // the following page alone: the pager keeps the followers page beside it, shown though out of sight
        val page = { screen.supportFragmentManager.fragments.filterIsInstance<FollowingFragmentScreen>().single().requireView() }
        // Only the following page's Text semantics are read, so rows on the neighbouring followers
        // page don't match.
        val listed = { app.laidOut(screen.window.decorView); AppLauncher.semanticsNodes(page()).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        // Two Followers shows that both fans' follows have reached the screen.
        app.until(listed) { "2 Followers" in AppLauncher.visibleTexts(screen) }
        AppLauncher.tap(app.views(screen.window.decorView).filterIsInstance<TabLayout>().single().getTabAt(0)!!.view)
        app.until(listed) { listed().any { "Halima" in it } && listed().any { "Bertil" in it } }

        // The query is set directly on the search bar component's text.
        app.views(screen.window.decorView).filterIsInstance<SearchBarComponent>().single().text = "halima"
        // Halima must remain, while Bertil and every fan row must be gone.
        app.until(listed) { listed().any { "Halima" in it } && listed().none { "Bertil" in it || "fan" in it } }
    }

    @Test
    fun theOwnProfilesFollowersCountOpensTheScreenAtItsFollowers() {
        // The stored influencerId is replaced with the signed-in id for this test. The finally
        // block restores it, so later tests see the earlier value.
        val preferences = AppGraph.get<IPreferencesInteractor>()
        val influencerId = preferences.influencerId
        val me = AppGraph.signIn("counts@example.com", "counter").also { preferences.influencerId = it }
        TestBackend.createUser("countfan@example.com", "secret-1", "Fanny", "Counted", "countfan")
        TestBackend.put("api.backend.example/eightsocialapi/v1/citizens/me/follow/$me", TestBackend.login("countfan@example.com", "secret-1")["accessToken"] as String)
        try {
            val profile = ProfileSideScreensTest.openProfile(app)
            // A Compose frame runs by hand before each lookup, since the profile's Choreographer
            // may belong to an earlier test.
            val count = { ComposeUiDispatcherRule.frame(); AppLauncher.nodeWithText(profile.window.decorView, "Followers") }
            app.until({ AppLauncher.visibleTexts(profile) }) { count() != null }
            AppLauncher.click(count()!!)
            // The screen is built from the intent that the click started, so it opens exactly as
            // the profile asked.
            val screen = app.keep(Robolectric.buildActivity(FollowingFollowersScreen::class.java, shadowOf(profile).nextStartedActivity).setup().get())
            val shown = { app.laidOut(screen.window.decorView); AppLauncher.visibleTexts(screen) }
            // currentItem 1 is the followers page, the one after the following tab at 0.
            app.until(shown) { "1 Followers" in shown() && shown().any { "Fanny" in it } && app.views(screen.window.decorView).filterIsInstance<ViewPager2>().single().currentItem == 1 }
        } finally {
            preferences.influencerId = influencerId
        }
    }

    companion object {
        /**
         * The backend starts before the Application and stops after the last test, once its
         * sockets have closed.
         */
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
