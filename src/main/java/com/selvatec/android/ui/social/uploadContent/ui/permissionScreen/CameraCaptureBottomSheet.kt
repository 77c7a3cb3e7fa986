/*
 * Shows a bottom sheet with photo, video and cancel buttons. Each button dismisses the sheet
 * first. The two capture buttons then send a mode string to a view model shared with the host
 * activity, so whatever observes that model gets the choice after the sheet is gone.
 */
package com.selvatec.android.ui.social.uploadContent.ui.permissionScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CameraCaptureBottomSheetBinding
import com.selvatec.android.app.delegations.localImageOrVideo.upload.LocalFilesViewModel
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class CameraCaptureBottomSheet :
    BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners16dp) {
    /**
     * Assigned in onCreateView. The click handlers read it, so they are only wired afterward, in
     * onViewCreated.
     */
    private var binding: CameraCaptureBottomSheetBinding by ResettableReference(ref)
    private val viewModel: LocalFilesViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent container, so the root is returned unattached for the fragment
        // to place.
        binding = CameraCaptureBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun setUpClickListeners() {
        binding.photoButton.setSafeOnClickListener {
            dismiss()
            viewModel.pickCameraFunctionality(TAKE_PICTURE)
        }

        binding.videoButton.setSafeOnClickListener {
            dismiss()
            viewModel.pickCameraFunctionality(RECORD_VIDEO)
        }

        binding.cancelButton.setSafeOnClickListener {
            dismiss()
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after super.onViewCreated and the binding assignment, or the buttons it reads
        // would not exist yet.
        setUpClickListeners()
    }

    companion object {
        /**
         * These strings are the exact values passed to pickCameraFunctionality to choose the
         * capture mode.
         */
        const val TAKE_PICTURE = "TAKE PICTURE"
        private const val RECORD_VIDEO = "RECORD VIDEO"
    }
}
