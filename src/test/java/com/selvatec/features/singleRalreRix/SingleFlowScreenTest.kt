package com.selvatec.features.singleRalreRix

import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.ralrerix.SingleRalreRixViewModel
import app.start.AppLauncher
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.extension.getEffectivePostId
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.ModerationBottomSheet
import com.selvatec.features.SinglePostAndFlowTest.Companion.viewModel
import com.selvatec.stage.SponsorTree
import com.welledor.sdk.AppResources
import com.welledor.sdk.R
import evdaVo.FlowPageTest.Companion.idle
import evdaVo.FlowPageTest.Companion.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The single flow screen, opened by tapping the user's own flow on the Flow page of the started app. */
@RunWith(RobolectricTestRunner::class)
class SingleFlowScreenTest {
    @get:Rule(order = 0) val uiDispatcher = ComposeUiDispatcherRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private class Opened(val screen: SingleRalreRixActivity, val viewModel: SingleRalreRixViewModel, val flow: String, val me: String)

    private fun openOwnFlow(email: String): Opened {
        val me = AppGraph.signIn(email, email.substringBefore("@"))
        val flow = TestBackend.post("api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to "my words"),
            Interactors.preferences.sessionToken)["flowId"] as String
        val tree = AppLauncher.launch() as SponsorTree
        SponsorTree.getBindingOf(tree).mainPager.setCurrentItem(2, false) // the Flow page
        // the page once the pager has scrolled to it, read after a frame (the page animates while it loads)
        val width = AppGraph.app.resources.displayMetrics.widthPixels
        fun shown() = compose.mainClock.advanceTimeByFrame().let { AppLauncher.semanticsNodes(tree.window.decorView) }
            .filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "my words" } == true && it.boundsInWindow.left in 0f..width.toFloat() }
        waitFor({ AppLauncher.visibleTexts(tree) }) { shown().isNotEmpty() }
        AppLauncher.click(shown().first())
        idle()
        val screen = Robolectric.buildActivity(SingleRalreRixActivity::class.java, shadowOf(tree).nextStartedActivityForResult.intent).setup().get()
        val viewModel: SingleRalreRixViewModel = screen.viewModel("singleFlowViewModel")
        waitFor({ AppLauncher.visibleTexts(screen) }) { viewModel.feedState.stateCurrentValue.singleRalreRix?.flowId == flow }
        // a device's clock is long past the one second that safe clicks keep between taps; Robolectric's starts near zero
        idle(1000)
        return Opened(screen, viewModel, flow, me)
    }

    @Test
    fun aFlowRejectedWhileShownIsAppealedFromItsModerationSheet() = with(openOwnFlow("rejected@example.com")) {
        val rejected = { viewModel.feedState.stateCurrentValue.singleRalreRix?.moderationDecision == ModerationDecision.MachineRejected }
        var pushed = 0L
        // sent again every two seconds while the screen has not shown it (the live socket may be reconnecting)
        waitFor({ "unread ${Interactors.preferences.unReadNotifications}, sockets ${TestBackend.backend.live.connections(me)}, ${AppLauncher.visibleTexts(screen)}" }) {
            rejected() || false.also {
                if (System.currentTimeMillis() - pushed > 2000) pushed = System.currentTimeMillis()
                    .also { TestBackend.backend.live.push(me, "RalreRixMachineRejected", mapOf("ralreRixId" to flow, "moderationDecision" to "MachineRejected")) }
            }
        }

        // what a tap on the rejected flow's moderation layer does (ModerationOverlay's event, as the screen handles it)
        val post = viewModel.feedState.stateCurrentValue.singleRalreRix!!
        SingleRalreRixActivity::class.java.getDeclaredMethod("showModerationSheet", String::class.java, String::class.java, String::class.java,
            ModerationDecision::class.java, ReportDecision::class.java).apply { isAccessible = true }
            .invoke(screen, post.flowId, post.reply?.parentId ?: "", post.getEffectivePostId(), post.moderationDecision, post.reportDecision)
        val sheet = { screen.supportFragmentManager.fragments.filterIsInstance<ModerationBottomSheet>().singleOrNull()?.view }
        waitFor({ AppLauncher.visibleTexts(screen) }) { sheet() != null }
        idle(1000)
        AppLauncher.tap(sheet()!!.findViewById<View>(AppResources.ViewIds.appeal_container))
        waitFor({ TestBackend.backend.social.appeals }) { ("flow" to flow) in TestBackend.backend.social.appeals }
    }

    @Test
    fun aReplySentFromTheScreenIsListedOnce() = with(openOwnFlow("answerer@example.com")) {
        screen.findViewById<EditText>(R.id.text_comment).setText("my reply")
        AppLauncher.tap(screen.findViewById(R.id.post_comment_click_area))
        waitFor { TestBackend.backend.feeds.flowsOf(TestBackend.backend.feeds.flow(flow)!!.ownerId).any { it.parent?.id == flow } }
        // the sent reply is shown in place of its pending copy
        val sent = { viewModel.ralreRixStateWrapper.stateCurrentValue.temporaryFlowPosts.map { it.content.text to it.uploadStatus.name } }
        waitFor(sent) { ("my reply" to "Sent") in sent() }
        // the screen lists every temporary post
        assertEquals(listOf("my reply" to "Sent"), sent())
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
