/*
 * Shows the post or flow-post upload sheet as a bottom-sheet dialog bound to an UploadViewModel
 * shared with the host activity. During creation it registers a back handler, inflates the binding
 * and hands the root to the activity's top-toast host. onViewCreated pauses the host's players,
 * starts observing UI state and passes two boolean arguments to the view model. The sheet closes
 * itself when the state carries BottomSheetClose. onDismiss undoes the setup: it resumes players
 * or closes the keyboard, releases the toast host and resets view-model values.
 */
package com.selvatec.android.ui.social.uploadContent

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.UploadPostNavBinding
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.commonInterfaces.INotifications
import com.selvatec.android.ui.commonInterfaces.ISponsorTree

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class UploadBottomSheet :BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners16dp){

    private var binding: UploadPostNavBinding by ResettableReference(getRef())

    /**
     * Koin's sharedViewModel scopes this to the activity, so the sheet and the screen that opened
     * it read and write the same state.
     */
    private val uploadViewModel: UploadViewModel by sharedViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        (dialog as BottomSheetDialog).onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Registered with this fragment as lifecycle owner and enabled from the start. It
                // does not call dismiss, so closing on back is left to the view model's state.
                override fun handleOnBackPressed() {
                    uploadViewModel.setEventNone()
                    uploadViewModel.goBackFromBottomSheet()
                }
            })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UploadPostNavBinding.inflate(inflater)
        (activity as? BaseActivity)?.let {
            // The safe cast means only a BaseActivity host gets the root registered. This matches
            // the release call in onDismiss.
            it.registerTopToastInBottomSheet(
                binding.root,
            )
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // An ISponsorTree host only has its player resumed. The keyboard is closed only when the
        // host is not ISponsorTree but is INotifications.
        if (activity is ISponsorTree) {
            (activity as ISponsorTree).resumePlayer()
        }else if (activity is INotifications) {
            (activity as INotifications).closeKeyboard()
        }
        (activity as? BaseActivity)?.releaseTopToastOfBottomSheet()
        // View-model cleanup runs before super.onDismiss, and the external link is cleared so the
        // next sheet does not inherit it.
        uploadViewModel.setVariablesAfterBottomSheetDismiss()
        uploadViewModel.setExternalLink("")
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        (dialog as? BottomSheetDialog)?.behavior?.isHideable = true
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
        // Players are paused while the sheet is open. They are resumed on BottomSheetClose and in
        // onDismiss.
        if (activity is ISponsorTree) {
            (activity as ISponsorTree).onPausePlayers()
        }
        setUpViewModel()
        // The !! throws if no arguments bundle was supplied. A missing key still yields false,
        // because getBoolean returns false by default.
        uploadViewModel.setPredefinedSetting(
            postPrivacySetting = arguments?.getBoolean("privatePostPredefined")!!,
            cameFromFeed = arguments?.getBoolean("cameFromFeed")!!
        )
    }


    fun setUpViewModel() {
             uploadViewModel.uistate.subscribeToState(
                 viewLifecycleOwner
             ) {
                 // Only BottomSheetClose is acted on, and other events pass through. Because
                 // dismiss() leads to onDismiss, an ISponsorTree host gets resumePlayer called
                 // twice on this path.
                 when (it.eventNames) {
                     UpLoadEvents.BottomSheetClose -> {
                         if (activity is ISponsorTree) {
                             (activity as ISponsorTree).resumePlayer()
                         }
                         dismiss()
                     }
                     else -> {}
                 }
             }
    }

}
