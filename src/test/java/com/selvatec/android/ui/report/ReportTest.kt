/*
 * One user reports content that another user published, tapping through the report sheets as a
 * user would. The test then reads TestBackend's recorded reports to check their kind and body.
 * Posts open in ASinglePost and flows open in SingleRalreRixActivity. The stage-feed test also
 * refreshes the feed and checks that both the cache and the screen drop the reported post. Each
 * test signs in the author first and publishes. It then signs in the reporter and sets
 * influencerId to the reporter's id, so the report comes from the second account.
 * reportThroughFirstReason and reportThroughReasons walk the sheets, finding fragments across
 * nested fragment managers.
 */
package com.selvatec.android.ui.report

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.app.Interactors
import com.selvatec.android.ui.report.reportPreSubmit.ReportPreSubmitFragment
import com.selvatec.android.ui.report.reportReasons.ReportSuccessFragment
import com.selvatec.features.SinglePostAndFlowTest.Companion.intent
import com.selvatec.features.SinglePostAndFlowTest.Companion.publish
import com.selvatec.features.SinglePostAndFlowTest.Companion.tapOnceReady
import com.selvatec.features.SinglePostAndFlowTest.Companion.viewModel
import com.selvatec.features.SinglePostAndFlowTest.Companion.waitFor
import com.selvatec.features.singleRalreRix.SingleRalreRixActivity
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.mirerio.app.navigationImpl.NavigateToSingleRalreRixImplementation
import app.ralrerix.SingleRalreRixViewModel
import android.content.Context
import android.os.Looper
import java.lang.ref.WeakReference
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.selvatec.features.singlePostView.ASinglePost
import com.welledor.sdk.AppResources
import com.welledor.sdk.R
import org.junit.After
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkManager
import app.start.AppLauncher
import com.mirerio.searchscreen.SearchApp
import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IFeedRepository
import com.selvatec.stage.SponsorTree
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reporting another user's post or flow from its menu: the reasons, the pre-submit page, the success page; a reported post leaves the reporter's feed. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {
    @After fun signOut() { Interactors.preferences.influencerId = null }

    @Test
    fun anotherUsersPostIsReportedThroughReasonsAndPreSubmit() {
        AppGraph.signIn("poster@example.com")
        val post = publish("report me")
        Interactors.preferences.influencerId = AppGraph.signIn("reporter@example.com")
        // use closes the scenario, and with it the activity, when the block ends, even on failure.
        ActivityScenario.launch<ASinglePost>(intent(post)).use { scenario ->
            lateinit var activity: ASinglePost
            // onActivity runs on the main thread and hands back the live activity for the taps
            // below.
            scenario.onActivity { activity = it }
            tapOnceReady(activity, R.id.menu_icon_container)
            reportThroughFirstReason(activity)
            // Exactly one report, of kind post, must exist for this id.
            assertEquals(listOf("post"), TestBackend.backend.social.reports.filter { it.id == post }.map { it.kind })
        }
    }

    @Test
    fun anotherUsersFlowIsReportedAsAFlowFromItsMenu() {
        val poster = AppGraph.signIn("flower@example.com")
        val token = TestBackend.login("flower@example.com", "secret-1")["accessToken"] as String
        // The flow is created directly through the backend with the poster's token, and its id is
        // read from the flowId field of the response.
        val flow = TestBackend.post("api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to "report this flow"), token)["flowId"] as String
        Interactors.preferences.influencerId = AppGraph.signIn("flowreporter@example.com")
        // The intent comes from the app's own navigation implementation; the !! fails the test if
        // none is built.
        val intent = NavigateToSingleRalreRixImplementation()(WeakReference<Context>(AppGraph.app), flow, "")!!
        ActivityScenario.launch<SingleRalreRixActivity>(intent).use { scenario ->
            lateinit var activity: SingleRalreRixActivity
            scenario.onActivity { activity = it }
            val viewModel: SingleRalreRixViewModel = activity.viewModel("singleFlowViewModel")
            // The menu event is sent only after the view model has loaded this flow and a second
            // of looper time has passed.
            waitFor { viewModel.feedState.stateCurrentValue.singleRalreRix?.flowId == flow }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // what the flow's ellipsis sends
            activity.actOnEvent(RalreRixEvents.OpenContentMenu(flow, flow, "", poster, "SingleRalreRix", false, null, "report this flow"))
            reportThroughFirstReason(activity)
            assertEquals(listOf("flow"), TestBackend.backend.social.reports.filter { it.id == flow }.map { it.kind })
        }
    }

    @Test
    fun aPostReportedFromTheStageFeedLeavesItOnTheNextLoad() {
        AppGraph.signIn("feedposter@example.com")
        publish("stays in the feed")
        publish("reported from the feed")
        Interactors.preferences.influencerId = AppGraph.signIn("feedreporter@example.com")
        val tree = AppLauncher.launch() as SponsorTree
        try {
            // Shows page 0 of the main pager at once, without a smooth scroll.
            SponsorTree.getBindingOf(tree).mainPager.setCurrentItem(0, false)
            val cache = AppGraph.get<IFeedRepository>()
            // Blocks for the cache's first emission; a null list counts as empty.
            fun captions() = runBlocking { cache.getAllCachedFeedItems().first() }.orEmpty().map { it.caption }
            // the newest post comes first: its menu is the first one
            waitFor { "reported from the feed" in AppLauncher.visibleTexts(tree) }
            tapOnceReady(tree, R.id.menu_icon_container)
            // This test picks the reason at index 1 and not the first one.
            reportThroughFirstReason(tree, 1)
            // Reports are matched by the current reporter's id, because the post's id is not kept.
            assertEquals(listOf("post"), TestBackend.backend.social.reports.filter { it.reporterId == Interactors.preferences.influencerId }.map { it.kind })
            // pulling the feed down loads it again, without the reported post
            val feed = tree.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
            // Skips the pull gesture: the next line reads the refresh layout's private listener by
            // reflection and calls its onRefresh directly. This throws if there is not exactly one
            // such layout or if the field is missing.
            val refresher = SearchApp().views(feed).filterIsInstance<SwipeRefreshLayout>().single()
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresher) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // The cache must drop the reported post first, and then the visible texts must drop it
            // too.
            waitFor { "stays in the feed" in captions() && "reported from the feed" !in captions() }
            waitFor { "stays in the feed" in AppLauncher.visibleTexts(tree) && "reported from the feed" !in AppLauncher.visibleTexts(tree) }
        } finally {
            tree.finish()
            WorkManager.getInstance(AppGraph.app).cancelAllWork()
        }
    }

    @Test
    fun aReportTextOfTheCountersFullLengthIsSent() {
        AppGraph.signIn("longposter@example.com")
        val post = publish("report me at length")
        Interactors.preferences.influencerId = AppGraph.signIn("longreporter@example.com")
        ActivityScenario.launch<ASinglePost>(intent(post)).use { scenario ->
            lateinit var activity: ASinglePost
            scenario.onActivity { activity = it }
            tapOnceReady(activity, R.id.menu_icon_container)
            // the false-information reason asks for a text; its counter reads "280 of 280"
            reportThroughFirstReason(activity, 5, "x".repeat(280))
            // The whole 280-character text must reach the backend, read from the nested details
            // field of the report body; the cast throws if that field is not a map.
            assertEquals(listOf("x".repeat(280)), TestBackend.backend.social.reports.filter { it.id == post }.map { (it.body["creatorsContentReportDetails"] as Map<*, *>)["details"] })
        }
    }

    /** From the start-report sheet: report, then the reasons (the first, or the one at [reason]). */
    private fun reportThroughFirstReason(activity: FragmentActivity, reason: Int = 0, text: String? = null) {
        // Waits for a start-report sheet that has a view, then lets half a second of looper time
        // pass before tapping report.
        waitFor { activity.shown<StartReportBottomSheet>() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        AppLauncher.tap(activity.shown<StartReportBottomSheet>()!!.requireView().findViewById(R.id.report_container))
        reportThroughReasons(activity, reason, text)
    }

    companion object {
        /** From the reasons sheet: the first reason (violence), its pre-submit page (with [text] typed, when given), submit, the success page. */
        fun reportThroughReasons(activity: FragmentActivity, reason: Int = 0, text: String? = null) {
            // Waits until some fragment, at any nesting depth, has a reasons list with a view
            // holder bound at the reason's position, so the row exists to tap.
            waitFor { activity.all().any { it.view?.findViewById<RecyclerView>(AppResources.ViewIds.reasons_list)?.findViewHolderForAdapterPosition(reason) != null } }
            // firstNotNullOf throws if no fragment holds the list.
            val reasons = activity.all().firstNotNullOf { it.view?.findViewById<RecyclerView>(AppResources.ViewIds.reasons_list) }
            AppLauncher.tap(reasons.findViewHolderForAdapterPosition(reason)!!.itemView.findViewById(R.id.container))
            waitFor { activity.shown<ReportPreSubmitFragment>() != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val submit = activity.shown<ReportPreSubmitFragment>()!!.requireView().findViewById<View>(AppResources.ViewIds.submitReport)
            // When text is given, it is typed before submitting, and the submit button must then
            // be enabled, or check fails with the text's length.
            text?.let {
                activity.shown<ReportPreSubmitFragment>()!!.requireView().findViewById<EditText>(AppResources.ViewIds.editTextTextMultiLine).setText(it)
                check(submit.isEnabled) { "submit is off for ${it.length} characters" }
            }
            AppLauncher.tap(submit)
            // The walk ends when a success page with a view is shown.
            waitFor { activity.shown<ReportSuccessFragment>() != null }
        }

        /**
         * Lists every fragment of the activity, depth-first, each fragment before its own
         * children.
         */
        fun FragmentActivity.all(): List<Fragment> =
            supportFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }

        private fun Fragment.descendants(): List<Fragment> =
            childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }

        /**
         * Gives the first fragment of type T that has a view; a fragment not yet created or
         * already destroyed is skipped. The function is inline and reified, so T is known at run
         * time.
         */
        inline fun <reified T : Fragment> FragmentActivity.shown(): T? = all().filterIsInstance<T>().firstOrNull { it.view != null }

        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
