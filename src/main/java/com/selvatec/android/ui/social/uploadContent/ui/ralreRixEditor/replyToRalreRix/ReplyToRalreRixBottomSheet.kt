/*
 * Shows a bottom sheet with the reply layout for a flow post and links it to the activity-wide
 * UploadViewModel. The companion show method builds the sheet, stores weak references to a UI
 * delegation and the parent post, then displays it. Once its view exists, the sheet pins itself
 * expanded, passes the parent post to the view model and watches two state streams. A close event
 * dismisses the sheet, and a reply-parent event is handed to the delegation; each event is then
 * reset to none in the view model.
 */
package com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.replyToRalreRix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.ReplyToRalreRixBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.IRalreRixUiDelegation
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.uploadContent.RalreRixUploadEvent
import com.selvatec.android.ui.social.uploadContent.UpLoadEvents
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class ReplyToRalreRixBottomSheet : BaseBottomSheetDialogFragment(BottomSheetStyle.SquareCorners) {

    /**
     * sharedViewModel scopes the instance to the host activity, so this sheet sees the same upload
     * state as other fragments of that activity.
     */
    private val uploadViewModel: UploadViewModel by sharedViewModel()

    private var binding: ReplyToRalreRixBottomsheetBinding by ResettableReference(ref)
    /**
     * The sheet does not keep these objects alive; if they are collected or the fragment is
     * recreated, get() returns null and the steps that use them are skipped.
     */
    private var delegation: WeakReference<IRalreRixUiDelegation> = WeakReference(null)
    private var parentRalreRix: WeakReference<RalreRixDomain> = WeakReference(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReplyToRalreRixBottomsheetBinding.inflate(inflater)
        (activity as? BaseActivity)?.registerTopToastInBottomSheet(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.apply {
            // Expanded, not hideable and not draggable means the user cannot swipe the sheet away,
            // and a dim amount of 0 leaves the screen behind undimmed.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = false
            behavior.isDraggable = false
            window?.setDimAmount(0f)
        }
        // setParentRalreRix must run before the view is created, or the view model never receives
        // the parent post.
        parentRalreRix.get()?.let { ralreRix ->
            uploadViewModel.setReplyParentRalreRix(ralreRix)
        }

        uploadViewModel.uistate.subscribeToState(viewLifecycleOwner) { uploadState ->
            if (uploadState.eventNames == UpLoadEvents.BottomSheetClose) {
                // Clearing the event first means the close request is acted on once.
                uploadViewModel.setEventNone()
                dismiss()
            }
        }

        uploadViewModel.ralreRixState.subscribeToState(viewLifecycleOwner) { post ->
            if (post.eventName == RalreRixUploadEvent.ReplyParentRalreRixEvent) {
                // If the payload is null or the delegation is gone, nothing is forwarded, but the
                // state is still reset below.
                post.replyParentRalreRixEvent?.let { event ->
                    delegation.get()?.actOnEvent(event)
                }
                uploadViewModel.setRalreRixStateNone()
            }
        }
    }

    fun registerFlowsDelegation(delegation: IRalreRixUiDelegation) {
        this.delegation = WeakReference(delegation)
    }

    fun setParentRalreRix(ralreRix: RalreRixDomain) {
        parentRalreRix = WeakReference(ralreRix)
    }

    companion object {
        @JvmStatic
        fun show(
            ralreRixUiDelegation: IRalreRixUiDelegation,
            parentRalreRix: RalreRixDomain,
            supportFragmentManager: FragmentManager) {
            // Both setters run before showBottomSheet because onViewCreated reads the stored
            // delegation and parent post.
            ReplyToRalreRixBottomSheet().run {
                registerFlowsDelegation(ralreRixUiDelegation)
                setParentRalreRix(parentRalreRix)
                showBottomSheet(supportFragmentManager, "ReplyToRalreRixBottomSheet")
            }
        }
    }

}
