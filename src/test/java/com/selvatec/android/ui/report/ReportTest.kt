package com.selvatec.android.ui.report

import android.view.View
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
import com.selvatec.features.SinglePostAndFlowTest.Companion.waitFor
import com.selvatec.features.singlePostView.ASinglePost
import com.welledor.sdk.AppResources
import com.welledor.sdk.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reporting another user's post from its menu: the reasons, the pre-submit page, the success page. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {
    @After fun signOut() { Interactors.preferences.influencerId = null }

    private fun FragmentActivity.all(): List<Fragment> =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }

    private fun Fragment.descendants(): List<Fragment> =
        childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }

    private inline fun <reified T : Fragment> FragmentActivity.shown(): T? = all().filterIsInstance<T>().firstOrNull { it.view != null }

    @Test
    fun anotherUsersPostIsReportedThroughReasonsAndPreSubmit() {
        AppGraph.signIn("poster@example.com")
        val post = publish("report me")
        Interactors.preferences.influencerId = AppGraph.signIn("reporter@example.com")
        ActivityScenario.launch<ASinglePost>(intent(post)).use { scenario ->
            lateinit var activity: ASinglePost
            scenario.onActivity { activity = it }
            tapOnceReady(activity, R.id.menu_icon_container)
            waitFor { activity.shown<StartReportBottomSheet>() != null }
            activity.shown<StartReportBottomSheet>()!!.requireView().findViewById<View>(R.id.report_container).performClick()

            // the first reason (violence) opens its pre-submit page
            waitFor { activity.all().any { it.view?.findViewById<RecyclerView>(AppResources.ViewIds.reasons_list)?.findViewHolderForAdapterPosition(0) != null } }
            val reasons = activity.all().firstNotNullOf { it.view?.findViewById<RecyclerView>(AppResources.ViewIds.reasons_list) }
            reasons.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container).performClick()
            waitFor { activity.shown<ReportPreSubmitFragment>() != null }
            activity.shown<ReportPreSubmitFragment>()!!.requireView().findViewById<View>(AppResources.ViewIds.submitReport).performClick()

            waitFor { activity.shown<ReportSuccessFragment>() != null }
            assertEquals(listOf("post" to post), TestBackend.backend.social.reports.map { it.kind to it.id })
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
