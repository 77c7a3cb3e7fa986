/*
 * Opens the likes and shares screen the way a user does, from a post's loves or shares count. It
 * checks the rows the screen shows after other accounts act on the post through TestBackend. The
 * count tap only records a start intent. The tests either launch that intent in an
 * ActivityScenario, or, when it comes from the stage feed, build the activity from it with
 * Robolectric. Screens are partly Compose, so texts are read after the Compose clock advances a
 * frame. Friend-request tests look for the Connect node and the Pending text on a row.
 */
package com.selvatec.android.ui.social

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.robolectric.Robolectric
import com.selvatec.android.ui.social.LikesSharesList.likes.LikesViewModel
import com.selvatec.android.ui.social.LikesSharesList.shares.SharesViewModel
import androidx.work.WorkManager
import app.start.AppLauncher
import com.selvatec.stage.SponsorTree
import org.robolectric.annotation.GraphicsMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.google.android.material.tabs.TabLayout
import com.selvatec.android.AppGraph
import com.selvatec.android.ui.social.LikesSharesList.LikesSharesScreenActivity
import com.selvatec.features.SinglePostAndFlowTest
import com.selvatec.features.SinglePostAndFlowTest.Companion.tapOnceReady
import com.selvatec.features.SinglePostAndFlowTest.Companion.waitFor
import com.selvatec.features.singlePostView.ASinglePost
import com.welledor.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Who liked and who shared a post, on the screen that the post's loves count opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LikesSharesTest {
    /**
     * Order 0 makes this the outer rule, so it wraps the Compose rule's setup and teardown.
     */
    @get:Rule(order = 0) val uiDispatcher = ComposeUiDispatcherRule()

    /**
     * The empty Compose rule launches no activity; its clock is used only to advance frames.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * Matches a substring of any visible text, after one Compose frame.
     */
    private fun shown(activity: Activity, text: String) = settled(activity).any { text in it }

    /**
     * Searches depth-first for the first TabLayout, checking the view itself before its children;
     * gives null if there is none.
     */
    private fun tabs(view: View): TabLayout? = view as? TabLayout
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { tabs(group.getChildAt(it)) } }

    /** Signs in the poster, has each (email, username, action) user like or share a new post, and opens the likes screen from the post's loves count (or [count]). */
    private fun likesScreen(poster: String, vararg users: Triple<String, String, String>, count: Int = R.id.likesText): Intent {
        // Signs the poster in with their name as username, then publishes the post that each user
        // acts on.
        AppGraph.signIn("$poster@example.com", username = poster)
        val id = runBlocking { AppGraph.publish("liked and shared") }
        for ((email, username, action) in users) {
            TestBackend.createUser(email, "secret-1", username = username)
            val token = TestBackend.login(email, "secret-1")["accessToken"] as String
            // The action is the last path segment, so each triple's action picks the endpoint that
            // is called.
            TestBackend.post("api.backend.example/eightusersapi/v1/citizens/me/creators-content/$action", mapOf("creatorsContentId" to id), token)
        }
        // the post's loves (or shares) count opens it
        val intent = ActivityScenario.launch<ASinglePost>(SinglePostAndFlowTest.intent(id)).use { scenario ->
            lateinit var activity: ASinglePost
            scenario.onActivity { activity = it }
            tapOnceReady(activity, count)
            // Robolectric records the started intent instead of opening the screen, so the intent
            // is returned for the test to launch.
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(LikesSharesScreenActivity::class.java.name, intent.component!!.className)
        return intent
    }

    @Test
    fun theLikerAndTheSharerShowOnTheirTabs() {
        val intent = likesScreen("the_poster", Triple("liker@example.com", "lia_liker", "like"), Triple("sharer@example.com", "sam_sharer", "share"))
        ActivityScenario.launch<LikesSharesScreenActivity>(intent).use { scenario ->
            lateinit var activity: LikesSharesScreenActivity
            scenario.onActivity { activity = it }
            waitFor { shown(activity, "lia_liker") }
            // The sharer is expected on tab 1, the second tab.
            AppLauncher.tap(tabs(activity.window.decorView)!!.getTabAt(1)!!.view)
            waitFor { shown(activity, "sam_sharer") }
        }
    }

    /** The shares tab of the likes screen opened with [intent], once the signed-in profile ([username]) is in. */
    private fun onShares(intent: Intent, username: String, block: (LikesSharesScreenActivity, SharesViewModel) -> Unit) =
        ActivityScenario.launch<LikesSharesScreenActivity>(intent).use { scenario ->
            lateinit var activity: LikesSharesScreenActivity
            scenario.onActivity { activity = it }
            AppLauncher.tap(tabs(activity.window.decorView)!!.getTabAt(1)!!.view)
            val shares = activity.getViewModel<SharesViewModel>()
            // Waits until the view model has the signed-in profile with this username before
            // running the block.
            waitFor { shares.myProfile.value.data?.username == username }
            block(activity, shares)
        }

    @Test
    fun theSharesOfAPostDeletedMeanwhileAreNotTakenForNoShares() {
        // The intent is taken from the shares count while the poster is signed in, before the
        // visitor signs in.
        val intent = likesScreen("gone_poster", Triple("gonesharer@example.com", "gus_sharer", "share"), count = R.id.shareText)
        // a visitor opens the list after the poster has deleted the post
        AppGraph.signIn("visitor@example.com", username = "vic_visitor")
        // Marks the newest content, the post just published, as deleted while holding the
        // backend's lock.
        synchronized(TestBackend.backend) { TestBackend.backend.content.newest().first().status = "deleted" }
        ActivityScenario.launch<LikesSharesScreenActivity>(intent).use { scenario ->
            lateinit var activity: LikesSharesScreenActivity
            scenario.onActivity { activity = it }
            AppLauncher.tap(tabs(activity.window.decorView)!!.getTabAt(1)!!.view)
            val shares = activity.getViewModel<SharesViewModel>()
            // Once loading ends, the shares view must not have signalled an empty list.
            waitFor { !shares.sharesState.stateCurrentValue.showShimmer }
            assertNotEquals(EventUserRow.isEmpty, shares.uiState.value.eventName)
        }
    }

    @Test
    fun aFriendRequestThatFailsPutsTheSharersRowBackAsItWas() {
        val intent = likesScreen("kept_poster", Triple("leftsharer@example.com", "len_sharer", "share"), count = R.id.shareText)
        onShares(intent, "kept_poster") { activity, shares ->
            waitFor { connect(activity) != null }
            // Takes the row's status once Connect shows, before the sharer's account is deleted.
            val before = shares.uiState.value.userRowList.single().status
            // the sharer leaves before the request reaches the backend
            synchronized(TestBackend.backend) { TestBackend.backend.users.delete(TestBackend.backend.users.findByUsername("len_sharer")!!.id) }
            AppLauncher.click(connect(activity)!!)
            // The row reads requested at once, ahead of the backend's answer. After the request
            // fails, the row must return to its earlier status, with Connect back.
            assertEquals("requested", shares.uiState.value.userRowList.single().status)
            waitFor { shares.uiState.value.userRowList.single().status == before && connect(activity) != null }
        }
    }

    @Test
    fun theLovesAndSharesCountsOfAPosterWithNoUsernameOpenNothing() {
        // Signs in with no username given; the fan then likes and shares the post.
        AppGraph.signIn("nameless@example.com")
        val id = runBlocking { AppGraph.publish("loved, by no username") }
        TestBackend.createUser("fan@example.com", "secret-1", username = "a_fan")
        val token = TestBackend.login("fan@example.com", "secret-1")["accessToken"] as String
        for (action in listOf("like", "share"))
            TestBackend.post("api.backend.example/eightusersapi/v1/citizens/me/creators-content/$action", mapOf("creatorsContentId" to id), token)
        ActivityScenario.launch<ASinglePost>(SinglePostAndFlowTest.intent(id)).use { scenario ->
            lateinit var activity: ASinglePost
            scenario.onActivity { activity = it }
            for (count in listOf(R.id.likesText, R.id.shareText)) {
                tapOnceReady(activity, count)
                // Tapping either count must start no activity.
                assertEquals(null, shadowOf(activity).nextStartedActivity)
            }
        }
    }

    /** What the screen shows once Compose has drawn a frame (the Compose rule's clock drives every recomposer). */
    private fun settled(activity: Activity): List<String> {
        compose.mainClock.advanceTimeByFrame()
        return AppLauncher.visibleTexts(activity)
    }

    /**
     * Finds the node reading Connect in the window; gives null once it is gone.
     */
    private fun connect(activity: Activity) = AppLauncher.nodeWithText(activity.window.decorView, "Connect")

    /**
     * A post of {tag}_poster that {tag}_liker liked; {tag}_asker, signed in (having asked the liker
     * to be friends when [asked]), opens its likes list from its loves count on the stage feed.
     */
    private fun onStageLikes(tag: String, asked: Boolean = false, block: (LikesSharesScreenActivity, String, String) -> Unit) {
        AppGraph.signIn("${tag}poster@example.com", username = "${tag}_poster")
        val post = runBlocking { AppGraph.publish("liked by $tag") }
        val liker = TestBackend.createUser("${tag}liker@example.com", "secret-1", username = "${tag}_liker")["id"] as String
        TestBackend.post("api.backend.example/eightusersapi/v1/citizens/me/creators-content/like", mapOf("creatorsContentId" to post),
            TestBackend.login("${tag}liker@example.com", "secret-1")["accessToken"] as String)
        val asker = AppGraph.signIn("${tag}asker@example.com", username = "${tag}_asker")
        // When asked is set, the asker's own token sends the liker a friend request before the
        // feed opens.
        if (asked) TestBackend.post("api.backend.example/eightsocialapi/v1/citizens/me/friend-request/$liker", emptyMap(),
            TestBackend.login("${tag}asker@example.com", "secret-1")["accessToken"] as String)
        val tree = AppLauncher.launch() as SponsorTree
        // Held outside the try so that the finally block can finish the likes screen, but only if
        // it was built.
        var likes: LikesSharesScreenActivity? = null
        try {
            SponsorTree.getBindingOf(tree).mainPager.setCurrentItem(0, false)
            waitFor { "liked by $tag" in AppLauncher.visibleTexts(tree) }
            tapOnceReady(tree, R.id.likesText)
            // On the feed, the likes count tap only records an intent, so the screen is built from
            // that intent and taken through its lifecycle by setup.
            val screen = Robolectric.buildActivity(LikesSharesScreenActivity::class.java, shadowOf(tree).nextStartedActivity).setup().get()
            likes = screen
            // The block runs only once the liker's row is drawn.
            waitFor { "${tag}_liker" in settled(screen) }
            block(screen, asker, liker)
        } finally {
            likes?.finish()
            tree.finish()
            WorkManager.getInstance(AppGraph.app).cancelAllWork()
        }
    }

    @Test
    fun aFriendRequestToTheLikerMarksTheirRowPending() = onStageLikes("ann") { likes, asker, liker ->
        // adding a friend needs the signed-in profile's username
        waitFor { likes.getViewModel<LikesViewModel>().myProfile.value.data?.username == "ann_asker" && connect(likes) != null }
        AppLauncher.click(connect(likes)!!)
        // The backend must hold a request from the asker to the liker.
        waitFor { TestBackend.backend.follows.friendRequests.values.any { it.fromId == asker && it.toId == liker } }
        // The row then reads Pending and no longer offers Connect.
        waitFor { "Pending" in settled(likes) && connect(likes) == null }
    }

    @Test
    fun aLikerAlreadyAskedToBeFriendsReadsPending() = onStageLikes("bea", asked = true) { likes, _, _ ->
        waitFor { "Pending" in settled(likes) && connect(likes) == null }
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
