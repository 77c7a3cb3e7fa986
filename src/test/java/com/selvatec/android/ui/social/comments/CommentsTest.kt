package com.selvatec.android.ui.social.comments

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkManager
import app.start.AppLauncher
import com.selvatec.stage.SponsorTree
import org.robolectric.annotation.GraphicsMode
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.Comment
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.ui.social.comments.deleteDialogs.DeleteCommentBottomSheet
import com.selvatec.android.ui.social.comments.likeReactions.LikeReactions
import com.selvatec.android.ui.social.comments.reportDialogs.CommentOptionsBottomSheet
import com.selvatec.android.ui.social.comments.reportDialogs.FinalMessageBottomSheet
import com.selvatec.android.ui.social.comments.reportDialogs.ReportBottomCommentSheet
import com.selvatec.android.ui.social.comments.uiAdapters.CommentsAdapter
import com.selvatec.features.SinglePostAndFlowTest.Companion.intent
import com.selvatec.features.SinglePostAndFlowTest.Companion.publish
import com.selvatec.features.SinglePostAndFlowTest.Companion.tapOnceReady
import com.selvatec.features.SinglePostAndFlowTest.Companion.viewModel
import com.selvatec.features.SinglePostAndFlowTest.Companion.waitFor
import com.selvatec.android.ui.social.comments.uiState.CommentEvents
import com.selvatec.android.ui.social.comments.uiState.CommentsViewModel
import com.selvatec.features.singlePostView.ASinglePost
import com.selvatec.features.singlePostView.SinglePostViewModel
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

/** A post's comments sheet, opened from the post's comments icon on the single post screen: comments, mentions, reports, deletion, appeals. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommentsTest {
    @get:Rule(order = 0) val uiDispatcher = ComposeUiDispatcherRule()

    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @After fun signOut() { Interactors.preferences.influencerId = null }

    private val social get() = TestBackend.backend.social

    private fun ASinglePost.sheet() = supportFragmentManager.fragments.filterIsInstance<CommentsBottomSheet>().single()

    private fun ASinglePost.list() = sheet().requireView().findViewById<RecyclerView>(AppResources.ViewIds.comments_list_view)

    private fun ASinglePost.shown(): List<Comment> = (list().adapter as CommentsAdapter).currentList

    private fun ASinglePost.send(text: String) {
        sheet().requireView().findViewById<EditText>(AppResources.ViewIds.text_comment).setText(text)
        AppLauncher.tap(sheet().requireView().findViewById(R.id.comment_send_layout))
    }

    private inline fun <reified T : Fragment> ASinglePost.shownSheet(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }

    /** The post's comments sheet, opened from its comments icon, once it lists the given comment. */
    private fun onComments(post: String, listing: String, block: (ASinglePost) -> Unit) =
        ActivityScenario.launch<ASinglePost>(intent(post)).use { scenario ->
            lateinit var activity: ASinglePost
            scenario.onActivity { activity = it }
            tapOnceReady(activity, R.id.comments_icon_container)
            waitFor { activity.shownSheet<CommentsBottomSheet>() != null && activity.shown().any { it.commentId == listing } }
            block(activity)
        }

    /** One comments once one's profile (its username) is in. */
    private fun ASinglePost.awaitProfile(username: String) {
        val viewModel: CommentsViewModel = sheet().viewModel()
        waitFor { viewModel.myProfile.value.data?.username == username }
    }

    /**
     * The Compose node under [root] whose text holds [text], once a Compose frame has run (read
     * without the Compose rule's idling: the sheet's screens may animate without end).
     */
    private fun node(root: View, text: String) = compose.mainClock.advanceTimeByFrame().let { AppLauncher.semanticsNodes(root) }
        .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true }

    private fun comment(post: String, text: String, token: String) =
        TestBackend.post("api.backend.example/eightusersapi/v1/creators-content/comments", mapOf("creatorsContentId" to post, "comment" to text), token)["id"] as String

    private fun ofPost(post: String) = TestBackend.backend.content.post(post)!!.comments.mapNotNull { social.comment(it as String) }

    @Test
    fun commentsAreListedAddedRepliedLikedAndDeleted() {
        val me = AppGraph.signIn("reader@example.com", username = "rea_reader")
        Interactors.preferences.influencerId = me
        val post = publish("talk here")
        val other = TestBackend.createUser("other@example.com", "secret-1", username = "oli_other")["id"] as String
        val theirs = comment(post, "first!", TestBackend.login("other@example.com", "secret-1")["accessToken"] as String)
        onComments(post, theirs) { activity ->
            activity.awaitProfile("rea_reader")
            activity.send("Well said")
            waitFor { ofPost(post).any { it.text == "Well said" && it.authorId == me } }
            // The sheet clears the comment it is about to show (clearPostedComment, after each list
            // update and the text box's reset) on the main thread while the send answers on another:
            // when the clearing comes first the sent row never shows, and pulling the list down shows it.
            if (activity.shown().none { it.commentText == "Well said" }) activity.pullDown()
            waitFor { activity.shown().any { it.commentText == "Well said" } }
            // each comment and reply sent counts on the post
            waitFor { activity.postCount() == "2" }
            val mine = ofPost(post).first { it.text == "Well said" }.id

            activity.sheet().replyComment(theirs, 1, other, 1, null, "oli_other")
            activity.send("Thanks")
            waitFor { ofPost(post).filter { it.parent?.id == theirs }.map { it.text to it.authorId } == listOf("Thanks" to me) }
            waitFor { activity.postCount() == "3" }

            activity.sheet().triggerLikeCall(theirs, 1, null)
            waitFor { social.comment(theirs)!!.likedBy == setOf(me) }
            // who loved the comment
            activity.sheet().goToReaction(theirs)
            val reactions = shadowOf(activity).nextStartedActivity
            assertEquals(LikeReactions::class.java.name, reactions.component!!.className)
            ActivityScenario.launch<LikeReactions>(reactions).use {
                lateinit var screen: LikeReactions
                it.onActivity { a -> screen = a }
                waitFor { node(screen.window.decorView, "rea_reader") != null }
            }

            // deleting one's own comment, once its snackbar has gone
            deleteOwn(activity, mine)
            waitFor { social.comment(mine) == null && activity.shown().none { it.commentId == mine } && activity.postCount() == "2" }
        }
    }

    @Test
    fun commentsThatFailToLoadRaiseTheErrorAndStopLoading() {
        AppGraph.signIn("leaver@example.com", username = "lea_leaver")
        val post = publish("here for now")
        val me = AppGraph.signIn("stayer@example.com", username = "sta_stayer")
        Interactors.preferences.influencerId = me
        val mine = comment(post, "still here?", TestBackend.login("stayer@example.com", "secret-1")["accessToken"] as String)
        onComments(post, mine) { activity ->
            // the poster deletes the post meanwhile, and the list is pulled down
            synchronized(TestBackend.backend) { TestBackend.backend.content.post(post)!!.status = "deleted" }
            activity.pullDown()
            val viewModel: CommentsViewModel = activity.sheet().viewModel()
            waitFor { viewModel.state.stateCurrentValue.let { it.eventName == CommentEvents.Error && !it.loading } }
        }
    }

    private fun ASinglePost.pullDown() {
        val refresher = sheet().requireView().findViewById<SwipeRefreshLayout>(AppResources.ViewIds.comments_refresher)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresher) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The comments count on the post under the sheet. */
    private fun shownCommentIcons(view: View): List<View> =
        ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shownCommentIcons(group.getChildAt(it)) } } ?: emptyList()) +
            listOf(view).filter { it.id == R.id.comments_icon_container && it.hasOnClickListeners() && it.isShown &&
                IntArray(2).also(it::getLocationInWindow)[1].let { top -> top >= 0 && top + it.height <= it.rootView.height } }

    private fun ASinglePost.postCount() = findViewById<TextView>(AppResources.ViewIds.comments_view_text).text.toString()

    private fun deleteOwn(activity: ASinglePost, commentId: String) {
        // what the settings icon of one's own top-level comment calls
        activity.sheet().deleteComment(commentId, null, 1, null)
        waitFor { activity.shownSheet<DeleteCommentBottomSheet>() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppLauncher.tap(activity.shownSheet<DeleteCommentBottomSheet>()!!.requireView().findViewById(R.id.delete_btn))
    }

    @Test
    fun aDeleteSheetOpenAsTheScreenTurnsClosesAndTheCommentStays() {
        Interactors.preferences.influencerId = AppGraph.signIn("turner@example.com", username = "tur_turner")
        val post = publish("turning")
        val mine = comment(post, "kept", TestBackend.login("turner@example.com", "secret-1")["accessToken"] as String)
        ActivityScenario.launch<ASinglePost>(intent(post)).use { scenario ->
            lateinit var activity: ASinglePost
            scenario.onActivity { activity = it }
            tapOnceReady(activity, R.id.comments_icon_container)
            waitFor { activity.shownSheet<CommentsBottomSheet>() != null && activity.shown().any { it.commentId == mine } }
            activity.sheet().deleteComment(mine, null, 1, null)
            waitFor { activity.shownSheet<DeleteCommentBottomSheet>() != null }
            scenario.recreate()
            scenario.onActivity { activity = it }
            waitFor { activity.supportFragmentManager.fragments.none { it is DeleteCommentBottomSheet } }
            assertEquals("kept", social.comment(mine)?.text)
        }
    }

    @Test
    fun aCitizenPickedFromTheMentionListIsMentionedInTheComment() {
        Interactors.preferences.influencerId = AppGraph.signIn("mentioner@example.com", username = "men_writer")
        val post = publish("mention here")
        val mentioned = TestBackend.createUser("mentioned@example.com", "secret-1", username = "mia_mentioned")["id"] as String
        val first = comment(post, "hello", TestBackend.login("mentioned@example.com", "secret-1")["accessToken"] as String)
        onComments(post, first) { activity ->
            activity.awaitProfile("men_writer")
            val box = activity.sheet().requireView().findViewById<EditText>(AppResources.ViewIds.text_comment)
            box.append("Hi @mia")
            waitFor { node(activity.sheet().requireView(), "mia_mentioned") != null }
            AppLauncher.click(node(activity.sheet().requireView(), "mia_mentioned")!!)
            waitFor { box.text.toString() == "Hi @mia_mentioned " }
            AppLauncher.tap(activity.sheet().requireView().findViewById(R.id.comment_send_layout))
            waitFor { ofPost(post).any { it.text.startsWith("Hi @mia_mentioned") } }
            @Suppress("UNCHECKED_CAST")
            val mentions = ofPost(post).single { it.text.startsWith("Hi") }.mentions as List<Map<String, Any?>>
            assertEquals(listOf(mentioned), mentions.map { it["mentionedId"] })
        }
    }

    @Test
    fun aCommenterIsSuggestedAndMentionedAsTheirNameIsTypedOnTheStageFeed() {
        AppGraph.signIn("mposter@example.com")
        val post = publish("mention from the feed")
        val omar = TestBackend.createUser("omar@example.com", "secret-1", username = "omar_k")["id"] as String
        comment(post, "nice", TestBackend.login("omar@example.com", "secret-1")["accessToken"] as String)
        Interactors.preferences.influencerId = AppGraph.signIn("typer@example.com", username = "tia_typer")
        val tree = AppLauncher.launch() as SponsorTree
        try {
            SponsorTree.getBindingOf(tree).mainPager.setCurrentItem(0, false)
            waitFor { "mention from the feed" in AppLauncher.visibleTexts(tree) }
            // the feed lays out its neighbouring posts too: the shown post's icon is the one inside the window
            waitFor { shownCommentIcons(tree.window.decorView).isNotEmpty() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            AppLauncher.tap(shownCommentIcons(tree.window.decorView).first())
            fun sheet() = tree.supportFragmentManager.fragments.filterIsInstance<CommentsBottomSheet>().firstOrNull { it.view != null }
            waitFor { sheet()?.viewModel<CommentsViewModel>()?.myProfile?.value?.data?.username == "tia_typer" }
            val box = sheet()!!.requireView().findViewById<EditText>(AppResources.ViewIds.text_comment)
            // the sheet's comment bar reaches the window's bottom once the sheet is laid out
            waitFor { IntArray(2).also(box::getLocationInWindow)[1].let { it > 0 && it + box.height <= box.rootView.height } }
            AppLauncher.tap(box)
            for (c in "@oma") { box.text.insert(box.selectionStart, c.toString()); shadowOf(Looper.getMainLooper()).idle() }
            fun omar() = node(sheet()!!.requireView(), "omar_k")
            waitFor { omar() != null }
            AppLauncher.click(omar()!!)
            waitFor { box.text.toString() == "@omar_k " }
            AppLauncher.tap(sheet()!!.requireView().findViewById(R.id.comment_send_layout))
            waitFor { ofPost(post).any { it.text.startsWith("@omar_k") } }
            @Suppress("UNCHECKED_CAST")
            val mentions = ofPost(post).single { it.text.startsWith("@omar_k") }.mentions as List<Map<String, Any?>>
            assertEquals(listOf(omar), mentions.map { it["mentionedId"] })
        } finally {
            tree.finish()
            WorkManager.getInstance(AppGraph.app).cancelAllWork()
        }
    }

    @Test
    fun anotherUsersCommentIsReportedFromItsMenu() {
        Interactors.preferences.influencerId = AppGraph.signIn("commentreporter@example.com")
        val post = publish("report a comment")
        val rudeId = TestBackend.createUser("rude@example.com", "secret-1", username = "rud_rude")["id"] as String
        val rude = comment(post, "rude words", TestBackend.login("rude@example.com", "secret-1")["accessToken"] as String)
        onComments(post, rude) { activity ->
            // what the settings icon of another's top-level comment calls
            activity.sheet().reportOrDeleteCommentId(rude, null, rudeId, null, 1, null)
            waitFor { activity.shownSheet<CommentOptionsBottomSheet>() != null }
            AppLauncher.tap(activity.shownSheet<CommentOptionsBottomSheet>()!!.requireView().findViewById(AppResources.ViewIds.report_btn))
            waitFor { activity.shownSheet<ReportBottomCommentSheet>() != null }
            AppLauncher.tap(activity.shownSheet<ReportBottomCommentSheet>()!!.requireView().findViewById(AppResources.ViewIds.submit_btn))
            waitFor { activity.shownSheet<FinalMessageBottomSheet>() != null && social.reports.any { it.id == rude } }
            assertEquals(listOf("comment"), social.reports.filter { it.id == rude }.map { it.kind })
        }
    }

    @Test
    fun aPastedCommentIsCroppedToTheLimitOf280Characters() {
        Interactors.preferences.influencerId = AppGraph.signIn("paster@example.com", username = "pas_paster")
        val post = publish("paste here")
        TestBackend.createUser("first@example.com", "secret-1", username = "fir_first")
        val first = comment(post, "first", TestBackend.login("first@example.com", "secret-1")["accessToken"] as String)
        onComments(post, first) { activity ->
            val box = activity.sheet().requireView().findViewById<EditText>(AppResources.ViewIds.text_comment)
            box.setText("A".repeat(300))
            assertEquals("A".repeat(280), box.text.toString())
        }
    }

    @Test
    fun deletingACommentTakesItsRepliesOutOfTheList() {
        Interactors.preferences.influencerId = AppGraph.signIn("threader@example.com", username = "thr_threader")
        val post = publish("a thread")
        val mine = comment(post, "parent", TestBackend.login("threader@example.com", "secret-1")["accessToken"] as String)
        TestBackend.createUser("answerer@example.com", "secret-1", username = "ans_answerer")
        val reply = TestBackend.post("api.backend.example/eightusersapi/v1/creators-content/comments/$mine/reply",
            mapOf("replyText" to "an answer"), TestBackend.login("answerer@example.com", "secret-1")["accessToken"] as String)["id"] as String
        onComments(post, mine) { activity ->
            // the parent's replies, loaded into the list
            // what its "view replies" calls
            activity.sheet().fetchCommentReplies(mine, 0, 0, 1, null)
            waitFor { activity.shown().single { it.commentId == mine }.let { it.replies + it.pinnedReplies }.any { it.commentId == reply } }
            deleteOwn(activity, mine)
            waitFor { social.comment(mine) == null && activity.shown().none { it.commentId == mine } }
            assertEquals(emptyList<String>(), activity.shown().flatMap { listOf(it) + it.replies + it.pinnedReplies }.map { it.commentId }.filter { it == reply })
        }
    }

    /** What the moderation sheets' appeal buttons call, for one's own post and one's own comment. */
    @Test
    fun onesOwnPostAndCommentAreAppealedFromTheirModerationSheets() {
        Interactors.preferences.influencerId = AppGraph.signIn("appealing@example.com", username = "app_appealer")
        val post = publish("a moderated post")
        val mine = comment(post, "a moderated comment", TestBackend.login("appealing@example.com", "secret-1")["accessToken"] as String)
        onComments(post, mine) { activity ->
            val postScreen: SinglePostViewModel = activity.viewModel()
            activity.appealModeratedContent(post, false)
            waitFor { postScreen.state.value.singlePost?.moderationDecision == ModerationDecision.RejectionAppealed }
            activity.sheet().appealModeratedContent(mine, false)
            waitFor { social.appeals.contains("comment" to mine) }
            assertEquals(listOf("post" to post, "comment" to mine), social.appeals.filter { it.second == post || it.second == mine })
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
