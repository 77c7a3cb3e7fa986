package com.selvatec.android.ui.social

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.google.android.material.tabs.TabLayout
import com.selvatec.android.AppGraph
import com.selvatec.android.ui.social.LikesSharesList.LikesSharesScreenActivity
import com.selvatec.android.ui.social.LikesSharesList.likes.LikesViewModel
import com.selvatec.features.SinglePostAndFlowTest
import com.selvatec.features.SinglePostAndFlowTest.Companion.tapOnceReady
import com.selvatec.features.SinglePostAndFlowTest.Companion.waitFor
import com.selvatec.features.singlePostView.ASinglePost
import com.welledor.sdk.R
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner

/** Who liked and who shared a post, on the screen that the post's loves count opens. */
@RunWith(RobolectricTestRunner::class)
class LikesSharesTest {
    @get:Rule(order = 0) val uiDispatcher = ComposeUiDispatcherRule()

    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun tabs(view: View): TabLayout? = view as? TabLayout
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { tabs(group.getChildAt(it)) } }

    /** Signs in the poster, has each (email, username, action) user like or share a new post, and opens the likes screen from the post's loves count. */
    private fun likesScreen(poster: String, vararg users: Triple<String, String, String>): Intent {
        AppGraph.signIn("$poster@example.com", username = poster)
        val id = runBlocking { AppGraph.publish("liked and shared") }
        for ((email, username, action) in users) {
            TestBackend.createUser(email, "secret-1", username = username)
            val token = TestBackend.login(email, "secret-1")["accessToken"] as String
            TestBackend.post("api.backend.example/eightusersapi/v1/citizens/me/creators-content/$action", mapOf("creatorsContentId" to id), token)
        }
        // the post's loves count opens it
        val intent = ActivityScenario.launch<ASinglePost>(SinglePostAndFlowTest.intent(id)).use { scenario ->
            lateinit var activity: ASinglePost
            scenario.onActivity { activity = it }
            tapOnceReady(activity, R.id.likesText)
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(LikesSharesScreenActivity::class.java.name, intent.component!!.className)
        return intent
    }

    @Test
    fun theLikerAndTheSharerShowOnTheirTabs() {
        val intent = likesScreen("the_poster", Triple("liker@example.com", "lia_liker", "like"), Triple("sharer@example.com", "sam_sharer", "share"))
        ActivityScenario.launch<LikesSharesScreenActivity>(intent).use { scenario ->
            waitFor { shown("lia_liker") }
            scenario.onActivity { tabs(it.window.decorView)!!.getTabAt(1)!!.select() }
            waitFor { shown("sam_sharer") }
        }
    }

    @Test
    fun aFriendRequestToTheLikerMarksTheirRowPending() {
        val intent = likesScreen("ann_asker", Triple("befriended@example.com", "leo_liker", "like"))
        ActivityScenario.launch<LikesSharesScreenActivity>(intent).use { scenario ->
            lateinit var likes: LikesViewModel
            scenario.onActivity { likes = it.getViewModel() }
            // adding a friend needs the signed-in profile's username
            waitFor { shown("leo_liker") && likes.myProfile.value.data?.username == "ann_asker" }
            compose.onNodeWithText("Connect").performClick()
            waitFor { shown("Pending") && TestBackend.backend.follows.friendRequests.isNotEmpty() }
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
