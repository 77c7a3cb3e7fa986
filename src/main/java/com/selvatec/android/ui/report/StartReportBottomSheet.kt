/*
 * Shows a rounded bottom sheet of actions for a post: mute its influencer, start a report, or
 * cancel. Callers build it with newInstance, which packs the post id, feed type, influencer id and
 * flow flag into the arguments. onViewCreated reads these back, uses the feed type to decide
 * whether the mute row appears, and wires up each row. Every action ends by dismissing the sheet,
 * and reporting first hands off to ReportReasonsBottomSheet.
 */
package com.selvatec.android.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ReportStartBottomSheetBinding
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.report.reportReasons.ReportReasonsBottomSheet
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class StartReportBottomSheet : BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners16dp) {
    private var binding: ReportStartBottomSheetBinding by ResettableReference(ref)
    /**
     * Koin scopes this view model to the hosting activity, so the mute request runs on an instance
     * that outlives this dismissed sheet.
     */
    private val muteUnmuteViewModel by sharedViewModel<MuteUnmuteViewModel>()

    companion object {
        private const val POST_ID = "postId"
        private const val INFLUENCER_ID = "INFLUENCERiD"
        private const val TYPE_OF_FEED = "typeOfFeed"
        private const val IS_FLOW_POST = "IS_FLOW_POST"

        @JvmStatic
        fun newInstance(postID: String, typeOfFeed: String, influencerId: String, isRalreRix: Boolean): StartReportBottomSheet {
            val fragment = StartReportBottomSheet()
            val args = Bundle()
            args.putString(POST_ID, postID)
            args.putString(TYPE_OF_FEED, typeOfFeed)
            args.putString(INFLUENCER_ID, influencerId)
            args.putBoolean(IS_FLOW_POST, isRalreRix)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReportStartBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to an empty string or false. An empty feed type matches no
        // case in setUpUi, so the mute row keeps its layout state.
        val influencerId = arguments?.getString(INFLUENCER_ID) ?: ""
        val isRalreRix = arguments?.getBoolean(IS_FLOW_POST) ?: false
        setUpUi(arguments?.getString(TYPE_OF_FEED) ?: "")
        setUpClickListeners(influencerId, isRalreRix)
    }

    private fun setUpClickListeners(influencerId: String, isRalreRix: Boolean) {
        binding.muteContainer.setSafeOnClickListener {
            // The row is disabled before the call so that a second tap cannot repeat the mute
            // while the sheet is closing.
            binding.muteContainer.isEnabled = false
            muteUnmuteViewModel.muteCitizen(influencerId)
            dismiss()
        }
        binding.reportContainer.setSafeOnClickListener {
            // The next sheet is shown on the parent manager before this sheet is dismissed,
            // because that manager remains after this sheet is gone. The post id passed here may
            // be null.
            ReportReasonsBottomSheet.newInstance(arguments?.getString(POST_ID), null, true, isRalreRix).show(parentFragmentManager, "START REPORT")
            dismiss()
        }

        binding.cancelContainer.setSafeOnClickListener {
            dismiss()
        }
    }

    // Muting is only offered on these feeds
    private fun setUpUi(typeOfFeed: String) {
        // Matching is exact and case-sensitive. For example, "FOLLOWING" shows the row, but
        // "Following" leaves it unchanged.
        when (typeOfFeed) {
            "FOLLOWING" -> binding.muteContainer.show()
            "MainFeed" -> binding.muteContainer.show()
            "DISCOVERY_DYNAMIC_FEED" -> binding.muteContainer.show()
            "NORVITEC" -> binding.muteContainer.show()
        }
    }

}
