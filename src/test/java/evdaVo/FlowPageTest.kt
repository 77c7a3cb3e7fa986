package evdaVo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.start.AppLauncher
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.ui.activities.CreatePostOrFlowActivity
import com.selvatec.android.ui.activities.EDIT_FLOW_CAPTION
import com.selvatec.features.SinglePostAndFlowTest.Companion.viewModel
import ralrerix.feed.RalreRixFeedViewModel
import com.selvatec.stage.SponsorTree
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

/** The Flow page (the main screen's third page) of the started app, as its user posts and edits a flow. */
@RunWith(RobolectricTestRunner::class)
class FlowPageTest {
    @get:Rule(order = 0) val uiDispatcher = ComposeUiDispatcherRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /** Writes [text] in the flow editor that [tree] opened, taps [button] and hands the editor's result back. */
    private fun write(tree: SponsorTree, text: String, button: Int) {
        lateinit var request: Intent
        waitFor { shadowOf(tree).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == CreatePostOrFlowActivity::class.java.name }?.also { request = it } != null }
        val editor: Activity = Robolectric.buildActivity(CreatePostOrFlowActivity::class.java, request).setup().get()
        idle(1000)
        val input = editor.findViewById<EditText>(R.id.input)
        // one types once the editor shows what it edits (the flow's text, counted)
        val edited = request.getStringExtra(EDIT_FLOW_CAPTION).orEmpty()
        val counted = AppGraph.app.getString(R.string.char_of_text, "${edited.length}", 800)
        waitFor({ AppLauncher.visibleTexts(editor) }) { edited.isEmpty() || input.text.toString() == edited && counted in AppLauncher.visibleTexts(editor) }
        input.setText(text)
        waitFor({ AppLauncher.visibleTexts(editor) }) { node(editor.window.decorView, AppGraph.app.getString(button))?.let(AppLauncher::click); idle(); editor.isFinishing }
        shadowOf(tree).receiveResult(request, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        SponsorTree.getBindingOf(tree).mainPager.setCurrentItem(2, false) // back on the Flow page
    }

    /** The Compose node under [root] that shows [text], once a frame has run; null while there is none. */
    private fun node(root: View, text: String) = compose.mainClock.advanceTimeByFrame().let {
        AppLauncher.semanticsNodes(root).firstOrNull { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }

    @Test
    fun aFlowPostedFromThePageShowsOnceAndThenAsEdited() {
        val me = AppGraph.signIn("page@example.com", "page")
        val tree = AppLauncher.launch() as SponsorTree
        SponsorTree.getBindingOf(tree).mainPager.setCurrentItem(2, false)
        waitFor {
            AppLauncher.tap(tree.findViewById<View>(R.id.new_post_btn))
            idle(100)
            tree.supportFragmentManager.findFragmentByTag("sponsortree upload tag") != null
        }
        idle(500)
        val sheet = tree.supportFragmentManager.findFragmentByTag("sponsortree upload tag")!!.requireView()
        val flowOption = { node(sheet, AppGraph.app.getString(R.string.create_a_flow_post)) }
        waitFor { flowOption() != null }
        AppLauncher.click(flowOption()!!)
        write(tree, "first flow", R.string.post_capitalized)
        waitFor { TestBackend.backend.feeds.flowsOf(me).isNotEmpty() }
        val flow = TestBackend.backend.feeds.flowsOf(me).single().id
        // once sent, the flow is shown in place of its pending copy
        val page: RalreRixFeedViewModel = tree.supportFragmentManager.fragments.filterIsInstance<EvdaVoFragment>().single().viewModel("ralreRixViewModel")
        val sent = { page.ralreRixStateWrapper.stateCurrentValue.temporaryFlowPosts.map { it.content.text to it.uploadStatus.name } }
        waitFor(sent) { ("first flow" to "Sent") in sent() }
        // the texts the page shows (its temporary posts, then its feed)
        val listed = { compose.mainClock.advanceTimeByFrame()
            AppLauncher.semanticsNodes(tree.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        waitFor(listed) { "first flow" in listed() }
        assertEquals(1, listed().count { it == "first flow" })

        // what the flow's edit option does
        tree.editRalreRixLauncher!!.launch(CreatePostOrFlowActivity.newInstance(tree, flow, "first flow"))
        write(tree, "better flow", R.string.save_post)
        waitFor { TestBackend.backend.feeds.flow(flow)!!.text == "better flow" }
        waitFor(listed) { listed().count { it == "better flow" } == 1 && "first flow" !in listed() }
    }

    companion object {
        fun idle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

        /**
         * Lets the app run, Compose frames included (a flow's text is built in an effect), until [done] holds.
         */
        fun waitFor(what: () -> Any? = { null }, done: () -> Boolean) =
            AppLauncher.until(what, turn = { idle(); ComposeUiDispatcherRule.frame() }, check = done)

        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
