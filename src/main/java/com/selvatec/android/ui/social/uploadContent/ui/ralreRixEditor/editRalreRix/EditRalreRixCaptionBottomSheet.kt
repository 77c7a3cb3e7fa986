/*
 * Loads a flow post's id and text from the fragment arguments into the activity-shared
 * UploadViewModel, then dismisses itself when the view model's UI state reports
 * EditFlowBottomSheetClose. newInstance writes both strings into the argument bundle that
 * onViewCreated reads back, so the sheet should be built through it. Because the view model is
 * scoped to the activity, this sheet and other screens of that activity share the same edit data
 * and events.
 */
package com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.editRalreRix

import app.ui.binding.EditRalreRixCaptionBottomsheetBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.uploadContent.UpLoadEvents
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class EditRalreRixCaptionBottomSheet :
    BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners16dp) {

    private var binding: EditRalreRixCaptionBottomsheetBinding by ResettableReference(ref)

    /**
     * Scoped to the hosting activity rather than this fragment, so state set here outlives the
     * sheet and is seen by other screens that use the same owner.
     */
    private val uploadViewModel by sharedViewModel<UploadViewModel>(ownerProducer = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EditRalreRixCaptionBottomsheetBinding.inflate(inflater)
        (activity as? BaseActivity)?.registerTopToastInBottomSheet(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        (dialog as? BottomSheetDialog)?.behavior?.isHideable = true
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false

        // A missing argument becomes an empty string, so setEditRalreRixData always receives
        // non-null values.
        val flowId = arguments?.getString(FLOW_ID) ?: ""
        val text = arguments?.getString(FLOW_TEXT) ?: ""
        uploadViewModel.setEditRalreRixData(flowId, text)
        uploadViewModel.uistate.stateFlow.subscribeToStateG(this) {
            if (it.eventNames == UpLoadEvents.EditFlowBottomSheetClose) {
                // The event is reset before dismissing because the state keeps its last value;
                // otherwise a later subscriber to the same state would see the close event at once
                // and dismiss immediately.
                uploadViewModel.setEventNone()
                dismiss()
            }
        }
    }

    companion object {

        private const val FLOW_ID = "FLOW_ID"
        private const val FLOW_TEXT = "FLOW_TEXT"

        /**
         * The argument keys are private, so this is the only way to supply the id and text the
         * sheet reads.
         */
        @JvmStatic
        fun newInstance(flowId: String, flowText: String): EditRalreRixCaptionBottomSheet {
            val fragment = EditRalreRixCaptionBottomSheet()
            val args = Bundle()
            args.putString(FLOW_ID, flowId)
            args.putString(FLOW_TEXT, flowText)
            fragment.arguments = args

            return fragment
        }
    }
}
