/*
 * Tests the single flow screen end to end under Robolectric, on a flow that the signed-in user has
 * just posted. onOwnFlow does the setup in a fixed order: it signs in, logs in to the test backend
 * for a token, posts a top-level flow, launches the screen from the navigation implementation's
 * intent, and waits until the view model holds that flow. Only then does it run the test body,
 * which acts through the screen's views or action methods and then polls the backend's stores or
 * the view model's state. The backend starts once before the class and stops after it, and each
 * test signs in under its own address.
 */
package com.selvatec.features.singleRalreRix

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import app.ralrerix.SingleRalreRixViewModel
import app.start.AppLauncher
import app.start.TestBackend
import com.mirerio.app.navigationImpl.NavigateToSingleRalreRixImplementation
import com.selvatec.android.AppGraph
import com.selvatec.features.SinglePostAndFlowTest.Companion.viewModel
import com.selvatec.features.SinglePostAndFlowTest.Companion.waitFor
import com.welledor.sdk.R
import java.lang.ref.WeakReference
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** What one does on a single flow: reply (counted on the flow), like and repost, read it translated, appeal, delete. */
@RunWith(RobolectricTestRunner::class)
class SingleFlowActionsTest {

    /**
     * Returns whatever block returns; use closes the scenario when block finishes or throws.
     */
    private fun <T> onOwnFlow(email: String, block: (SingleRalreRixActivity, SingleRalreRixViewModel, String) -> T): T {
        AppGraph.signIn(email)
        // The cast fails the test at once if the login response carries no accessToken string;
        // that token authorizes the post below.
        val token = TestBackend.login(email, "secret-1")["accessToken"] as String
        val flow = TestBackend.post("api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to "hello"), token)["flowId"] as String
        // The non-null assertion fails the test here if the navigation implementation builds no
        // intent for the flow.
        val intent = NavigateToSingleRalreRixImplementation()(WeakReference<Context>(AppGraph.app), flow, "")!!
        return ActivityScenario.launch<SingleRalreRixActivity>(intent).use { scenario ->
            lateinit var activity: SingleRalreRixActivity
            // onActivity runs its callback before returning, so activity is set by the next line.
            scenario.onActivity { activity = it }
            val viewModel: SingleRalreRixViewModel = activity.viewModel("singleFlowViewModel")
            // Until the view model holds this flow id, singleRalreRix may be null or another flow,
            // and every test body dereferences it with !!.
            waitFor { viewModel.feedState.stateCurrentValue.singleRalreRix?.flowId == flow }
            block(activity, viewModel, flow)
        }
    }

    @Test
    fun aReplyTypedUnderTheFlowIsPostedToItAndCounted() = onOwnFlow("replier@example.com") { activity, viewModel, flow ->
        assertEquals(0L, viewModel.feedState.stateCurrentValue.singleRalreRix!!.socialCount.repliesCount)
        // Sending IME_ACTION_DONE to the comment field is what submits the reply here, as the
        // keyboard's done key would.
        activity.findViewById<EditText>(R.id.text_comment).apply { setText("my reply") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The reply is looked up among the flows of the posted flow's owner, matched by its parent
        // id, because the replier is the user who posted the flow.
        waitFor { TestBackend.backend.feeds.flowsOf(TestBackend.backend.feeds.flow(flow)!!.ownerId).any { it.parent?.id == flow } }
        // single fails if the owner has no reply to this flow or more than one.
        assertEquals("my reply", TestBackend.backend.feeds.flowsOf(TestBackend.backend.feeds.flow(flow)!!.ownerId).single { it.parent?.id == flow }.text)
        // the sent reply counts on the flow it answers
        waitFor { viewModel.feedState.stateCurrentValue.singleRalreRix!!.socialCount.repliesCount == 1L }
    }

    @Test
    fun theFlowIsLikedAndRepostedFromItsScreen() = onOwnFlow("reposter@example.com") { activity, viewModel, flow ->
        activity.likeRalreRix(flow)
        // The repost is handed the flow object as the view model currently holds it.
        activity.repostRalreRix(flow, viewModel.feedState.stateCurrentValue.singleRalreRix!!)
        val stored = TestBackend.backend.feeds.flow(flow)!!
        // Both actions must land before the comparison below, which expects each set to hold only
        // the flow's owner, who is the signed-in user.
        waitFor { stored.likedBy.isNotEmpty() && stored.repostedBy.isNotEmpty() }
        assertEquals(listOf(setOf(stored.ownerId), setOf(stored.ownerId)), listOf(stored.likedBy.toSet(), stored.repostedBy.toSet()))
    }

    @Test
    fun theFlowArrivesWithItsTranslation() = onOwnFlow("translator@example.com") { _, viewModel, _ ->
        waitFor { viewModel.feedState.stateCurrentValue.singleRalreRix?.translation != null }
        // The test expects the translation's text to read the same as the posted text.
        assertEquals("hello", viewModel.feedState.stateCurrentValue.singleRalreRix!!.translation!!.text)
    }

    @Test
    fun anAppealFromTheModerationSheetReachesTheBackendOnce() = onOwnFlow("appealer@example.com") { activity, _, flow ->
        activity.appealModeratedContent(flow, true)
        // Waiting first and then counting means a second appeal request for the same flow fails
        // the assertion below.
        waitFor { TestBackend.backend.social.appeals.contains("flow" to flow) }
        assertEquals(1, TestBackend.backend.social.appeals.count { it == "flow" to flow })
    }

    @Test
    fun deletingOnesOwnFlowAsksThenRemovesIt() = onOwnFlow("remover@example.com") { activity, _, flow ->
        activity.deleteModeratedContent(flow, flow, flow)
        // the dialog shows once it is laid out
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isLaidOut == true }
        // Tapping the positive button confirms the deletion; the test then waits until the backend
        // no longer has the flow.
        AppLauncher.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitFor { TestBackend.backend.feeds.flow(flow) == null }
    }

    companion object {
        /**
         * One backend serves every test in the class, so its stores keep what earlier tests left.
         */
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
