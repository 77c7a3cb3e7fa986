/*
 * Shows the confirmation screen after a report inside a NavHostFragment owned by
 * ReportReasonsBottomSheet. It reads the chosen reason from that sheet to fill the title. The
 * sheet is closed either by the confirm button or when ReportObject's back-pressed flow emits
 * while this screen is visible.
 */
package com.selvatec.android.ui.report.reportReasons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.ReportSuccessBinding
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference

class ReportSuccessFragment : BaseFragment() {

    private var binding: ReportSuccessBinding by ResettableReference(getRef())

    private fun setGoBack() {
        ReportObject.backPressedFlow.subscribeToStateG(viewLifecycleOwner) {
            // The back-pressed flow is shared, so this check keeps the sheet from being dismissed
            // by an event that arrives while this screen is not showing.
            if (isVisible) {
                // These casts require the parent to be a NavHostFragment whose parent is
                // ReportReasonsBottomSheet; any other hosting throws ClassCastException.
                val nav = parentFragment as NavHostFragment
                val bottomSheet = nav.parentFragment as ReportReasonsBottomSheet
                bottomSheet.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReportSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGoBack()
        val nav = parentFragment as NavHostFragment
        val bottomSheet = (nav.parentFragment as ReportReasonsBottomSheet)
        // When no reason is set, the title keeps the text from the layout; reasonName is used as a
        // string resource id.
        bottomSheet.reason?.let {
            binding.reportReasonTitle.text = getString(it.reasonName)
        }
        binding.reportSuccess.setSafeOnClickListener {
            val nav = parentFragment as NavHostFragment
            val bottomSheet = (nav.parentFragment as ReportReasonsBottomSheet)
            bottomSheet.dismiss()
        }
    }
}
