/*
 * Shows a bottom sheet that shares the upload view model with its host and closes itself when the
 * shared UI state reports a close event. On dismissal, it resets the view model's cover-selection
 * state and drops the thumbnail unless a custom cover was set. The binding is set in onCreateView
 * and read by later callbacks.
 */
package com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.coverImage

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.CoverImagePickerSheetBinding
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.uploadContent.UpLoadEvents
import com.selvatec.android.ui.social.uploadContent.UploadViewModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class CoverImagePickerBottomSheet :
    BaseBottomSheetDialogFragment(bottomSheetStyle = BottomSheetStyle.SquareCorners) {

    /**
     * Obtained with sharedViewModel, so the resets in onDismiss reach the other screens that use
     * the same activity-scoped view model.
     */
    private val viewModel: UploadViewModel by sharedViewModel()

    private var binding: CoverImagePickerSheetBinding by ResettableReference(ref)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CoverImagePickerSheetBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * Runs on every dismissal, including the dismiss() calls made for state events, so the reset
     * happens however the sheet closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.setDismissEvent()
        viewModel.setChooseFileFromCoverValue(false)
        if (viewModel.uistate.stateCurrentValue.hasCustomCover.not()) {
            viewModel.removeThumbnail()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // expand bottom sheet
        val d = dialog as? BottomSheetDialog
        val behavior = d?.behavior
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        val dialog = dialog as? BottomSheetDialog
        val bottomSheet = dialog?.behavior
        bottomSheet?.isHideable = true

        // Tied to viewLifecycleOwner, so events stop once the view is destroyed; both close events
        // call dismiss(), which then runs onDismiss.
        viewModel.uistate.subscribeToState(viewLifecycleOwner) {
            when (it.eventNames) {
                UpLoadEvents.BottomSheetClose -> dismiss()
                UpLoadEvents.CloseCoverImageBottomSheet -> {
                    dismiss()
                }
                else -> {}
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context): CoverImagePickerBottomSheet {
            return CoverImagePickerBottomSheet()
        }
    }
}
