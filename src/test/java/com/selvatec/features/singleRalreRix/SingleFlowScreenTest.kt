package com.selvatec.features.singleRalreRix

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.ralrerix.SingleRalreRixViewModel
import app.start.AppLauncher
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.ModerationBottomSheet
import com.selvatec.features.SinglePostAndFlowTest.Companion.viewModel
import com.selvatec.stage.SponsorTree
import com.welledor.sdk.AppResources
import com.welledor.sdk.R
import java.time.Duration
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

    private fun idle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun waitFor(what: () -> Any? = { null }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000 // wall time: under load the backend answers late
        while (System.currentTimeMillis() < end) { if (done()) return; idle(); Thread.sleep(25) }
        check(done()) { "timed out: ${what()}" }
    }

    private fun nodes(screen: android.app.Activity, text: String): List<SemanticsNode> = AppLauncher.semanticsNodes(screen.window.decorView)
        .filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    private class Opened(val screen: SingleRalreRixActivity, val viewModel: SingleRalreRixViewModel, val flow: String, val me: String)

    private fun openOwnFlow(email: String): Opened {
        val me = AppGraph.signIn(email)
        val flow = TestBackend.post("api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to "my words"),
            Interactors.preferences.sessionToken)["flowId"] as String
        val tree = AppLauncher.launch() as SponsorTree
        SponsorTree.getBindingOf(tree).mainPager.setCurrentItem(2, false) // the Flow page
        // the page once the pager has scrolled to it
        val width = AppGraph.app.resources.displayMetrics.widthPixels
        fun shown() = compose.onAllNodes(hasText("my words") and hasClickAction()).fetchSemanticsNodes().filter { it.boundsInWindow.left in 0f..width.toFloat() }
        waitFor({ AppLauncher.visibleTexts(tree) }) { shown().isNotEmpty() }
        AppLauncher.click(shown().first())
        idle()
        val screen = Robolectric.buildActivity(SingleRalreRixActivity::class.java, shadowOf(tree).nextStartedActivityForResult.intent).setup().get()
        val viewModel: SingleRalreRixViewModel = screen.viewModel("singleFlowViewModel")
        waitFor({ AppLauncher.visibleTexts(screen) }) { viewModel.feedState.stateCurrentValue.singleRalreRix?.flowId == flow && nodes(screen, "my words").isNotEmpty() }
        // a device's clock is long past the one second that safe clicks keep between taps; Robolectric's starts near zero
        idle(1000)
        return Opened(screen, viewModel, flow, me)
    }

    @Test
    fun aFlowRejectedWhileShownIsAppealedFromItsModerationSheet() = with(openOwnFlow("rejected@example.com")) {
        waitFor { TestBackend.backend.live.connections(me) > 0 }
        TestBackend.backend.live.push(me, "RalreRixMachineRejected", mapOf("ralreRixId" to flow, "moderationDecision" to "MachineRejected"))
        waitFor { viewModel.feedState.stateCurrentValue.singleRalreRix?.moderationDecision == ModerationDecision.MachineRejected }

        // the rejected flow is covered by its moderation layer: the largest tap target over its text
        val layer = {
            val text = nodes(screen, "my words").first().boundsInRoot.center
            AppLauncher.semanticsNodes(screen.window.decorView).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.contains(text) }
                .let { over -> over.lastOrNull { it.boundsInRoot.width * it.boundsInRoot.height == over.maxOf { n -> n.boundsInRoot.width * n.boundsInRoot.height } } }
        }
        waitFor { layer() != null }
        AppLauncher.click(layer()!!)
        val sheet = { screen.supportFragmentManager.fragments.filterIsInstance<ModerationBottomSheet>().singleOrNull()?.view }
        waitFor { sheet() != null }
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
        waitFor({ nodes(screen, "my reply").size }) { nodes(screen, "my reply").isNotEmpty() }
        assertEquals(1, nodes(screen, "my reply").size)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
