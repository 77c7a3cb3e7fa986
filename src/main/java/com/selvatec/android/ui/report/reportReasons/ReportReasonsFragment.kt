/*
 * Lists report reasons inside a ReportReasonsBottomSheet that hosts this fragment through a
 * NavHostFragment. Each tapped reason goes back to that sheet, and the fragment then navigates to
 * the pre-submit screen. The title and adapter follow the flow-post flag from
 * ReportObject.isRalreRixFlow, and the observable delegate turns changes to that flag into a UI
 * rebuild. onViewCreated wires the subscriptions and buttons, onResume rebuilds on every resume
 * after the first, and onDestroy clears the adapter and resets the shared flag.
 */
package com.selvatec.android.ui.report.reportReasons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.welledor.sdk.R
import app.ui.binding.ReportReasonsBinding
import com.selvatec.android.data.domain.ReportReason
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

class ReportReasonsFragment : BaseFragment(), ReasonsAdapter.ReasonListClickListener {
    private var binding: ReportReasonsBinding by ResettableReference(getRef())
    /**
     * Starts true, becomes false after the first onResume and null in onDestroy, so onResume
     * rebuilds the UI only from the second resume on.
     */
    private var firstTime: Boolean? = true
    /**
     * setUi runs only for a non-null value that differs from the previous one: null to true builds
     * the UI, true to true is skipped, and true to null leaves the current UI in place.
     */
    private var isRalreRix: Boolean? by Delegates.observable(null) { _, old, new ->
        if (new != null && old != new) setUi(new)
    }

    private fun checkIfShouldShowBackButton() {
        val parentFrag =
            (parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet
        // The back button appears only while the sheet wants a secondary reason; pressing it calls
        // setChoseContentReason(false), empties the list by dropping the adapter and hides itself.
        if (parentFrag.shouldPickSecondaryReason()) {
            binding.goBack.show()
            binding.goBack.setSafeOnClickListener {
                val bottomSheet =
                    (parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet
                bottomSheet.setChoseContentReason(false)
                binding.reasonsList.adapter = null
                binding.goBack.hide()
            }
        } else binding.goBack.hide()
    }

    private fun setGoBack() {
        ReportObject.backPressedFlow.subscribeToStateG(viewLifecycleOwner) {
            // Back-press events dismiss the sheet only while this screen is visible, so an event
            // emitted while another destination is shown is ignored here.
            if (isVisible) {
                val parentSheet =
                    (parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet
                parentSheet.dismiss()
            }
        }
    }

    private fun setUi(isRalreRix: Boolean) {
        setUpUi(isRalreRix)
        binding.reasonsList.adapter = ReasonsAdapter(
            WeakReference(this),
            ((parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet).isUserReportOrPostReport(),
            isRalreRix
        )
    }

    private fun setUpUi(isRalreRix: Boolean) {
        if (isRalreRix) {
            binding.reportReasonTitle.text =
                getString(R.string.report_flow_post_title)
        } else if (!isRalreRix) {
            binding.reportReasonTitle.text =
                getString(R.string.report_reason_title)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReportReasonsBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        binding.reasonsList.adapter = null
        firstTime = null
        // Clears the shared flag so this session's value is not left behind in ReportObject.
        ReportObject.updateIsRalreRix(null)
        super.onDestroy()
    }

    override fun onReasonPressed(reason: ReportReason) {
        val parentFrag = (parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet
        // The sheet's current state decides whether the reason fills the primary or the secondary
        // slot; navigation is skipped when the fragment is no longer visible.
        if (parentFrag.shouldPickSecondaryReason()) parentFrag.pickSecondaryReason(reason)
        else parentFrag.pickReason(reason)

        if (isVisible) {
            findNavController().navigate(R.id.reportPreSubmitFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // On later resumes the UI is rebuilt from the last known flow-post state
        if (firstTime == false) {
            isRalreRix?.let(::setUi)
        }
        firstTime = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGoBack()
        binding.reasonsList.layoutManager = LinearLayoutManager(activity)
        ReportObject.isRalreRixFlow.subscribeToStateG(viewLifecycleOwner) {
            isRalreRix = it
        }
        binding.cancelReasonReport.setSafeOnClickListener {
            ((parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet).dismiss()
        }
        checkIfShouldShowBackButton()
    }
}
