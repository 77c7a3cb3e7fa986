package com.selvatec.android.ui.social.comments

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.Comment
import com.selvatec.android.ui.social.comments.deleteDialogs.DeleteCommentBottomSheet
import com.selvatec.android.ui.social.comments.likeReactions.LikeReactions
import com.selvatec.android.ui.social.comments.uiAdapters.CommentsAdapter
import com.selvatec.features.SinglePostAndFlowTest.Companion.intent
import com.selvatec.features.SinglePostAndFlowTest.Companion.publish
import com.selvatec.features.SinglePostAndFlowTest.Companion.tapOnceReady
import com.selvatec.features.SinglePostAndFlowTest.Companion.viewModel
import com.selvatec.features.SinglePostAndFlowTest.Companion.waitFor
import com.selvatec.android.ui.social.comments.uiState.CommentsViewModel
import com.selvatec.features.singlePostView.ASinglePost
import com.welledor.sdk.AppResources
import com.welledor.sdk.R
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A post's comments sheet, opened from the post's comments icon on the single post screen. */
@RunWith(RobolectricTestRunner::class)
class CommentsTest {
    @get:Rule(order = 0) val uiDispatcher = ComposeUiDispatcherRule()

    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @After fun signOut() { Interactors.preferences.influencerId = null }

    private val social get() = TestBackend.backend.social

    @Test
    fun commentsAreListedAddedRepliedLikedAndDeleted() {
        val me = AppGraph.signIn("reader@example.com", username = "rea_reader")
        Interactors.preferences.influencerId = me
        val post = publish("talk here")
        val other = TestBackend.createUser("other@example.com", "secret-1", username = "oli_other")["id"] as String
        val token = TestBackend.login("other@example.com", "secret-1")["accessToken"] as String
        val theirs = TestBackend.post("api.backend.example/eightusersapi/v1/creators-content/comments",
            mapOf("creatorsContentId" to post, "comment" to "first!"), token)["id"] as String
        ActivityScenario.launch<ASinglePost>(intent(post)).use { scenario ->
            lateinit var activity: ASinglePost
            scenario.onActivity { activity = it }
            tapOnceReady(activity, R.id.comments_icon_container)
            fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<CommentsBottomSheet>().single()
            fun shown(): List<Comment> = (sheet().requireView().findViewById<RecyclerView>(AppResources.ViewIds.comments_list_view).adapter as CommentsAdapter).currentList
            fun send(text: String) {
                sheet().requireView().findViewById<EditText>(AppResources.ViewIds.text_comment).setText(text)
                sheet().requireView().findViewById<View>(R.id.comment_send_layout).performClick()
            }
            waitFor { activity.supportFragmentManager.fragments.any { it is CommentsBottomSheet && it.view != null } && shown().any { it.commentId == theirs } }

            // one comments once one's profile (its username) is in
            val viewModel: CommentsViewModel = sheet().viewModel()
            waitFor { viewModel.myProfile.value.data?.username == "rea_reader" }
            send("Well said")
            fun ofPost() = TestBackend.backend.content.post(post)!!.comments.mapNotNull { social.comment(it as String) }
            waitFor { shown().any { it.commentText == "Well said" } && ofPost().any { it.text == "Well said" && it.authorId == me } }
            val mine = ofPost().first { it.text == "Well said" }.id

            sheet().replyComment(theirs, 1, other, 1, null, "oli_other")
            send("Thanks")
            waitFor { ofPost().filter { it.parent?.id == theirs }.map { it.text to it.authorId } == listOf("Thanks" to me) }

            sheet().triggerLikeCall(theirs, 1, null)
            waitFor { social.comment(theirs)!!.likedBy == setOf(me) }
            // who loved the comment
            sheet().goToReaction(theirs)
            val reactions = shadowOf(activity).nextStartedActivity
            assertEquals(LikeReactions::class.java.name, reactions.component!!.className)
            ActivityScenario.launch<LikeReactions>(reactions).use {
                waitFor { compose.onAllNodesWithText("rea_reader", substring = true).fetchSemanticsNodes().isNotEmpty() }
            }

            // deleting one's own comment, once its snackbar has gone
            sheet().deleteComment(mine, null, 1, null)
            waitFor { activity.supportFragmentManager.fragments.any { it is DeleteCommentBottomSheet && it.view != null } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.supportFragmentManager.fragments.filterIsInstance<DeleteCommentBottomSheet>().single()
                .requireView().findViewById<View>(R.id.delete_btn).performClick()
            waitFor { social.comment(mine) == null && shown().none { it.commentId == mine } }
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
