/*
 * Shows a Compose bottom sheet that offers to delete or retry a flow post whose upload failed.
 * newInstance puts the temporary id and text into the arguments bundle. onViewCreated reads them
 * back into fields. Each sheet callback passes them to the registered actions holder and then
 * dismisses the sheet. The holder is held only weakly, and callers must register it through
 * registerModeratedFeedImplementer before any tap can reach it.
 */
package com.selvatec.android.ui.feedComponents.usersPostBottomSheet.ralreRixBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.theme.WeAre8Theme
import java.lang.ref.WeakReference

class FailedRalreRixBottomsheet : BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners16dp) {

    /**
     * Starts as an empty reference, so if no holder is registered, or it has been collected, a tap
     * only dismisses the sheet.
     */
    private var failedRalreRixActions: WeakReference<IFailedRalreRixActions> = WeakReference(null)

    private var text: String? = null
    private var temporaryId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                WeAre8Theme {
                    RalreRixFailedUploadBottomsheetContent(
                        {
                            // With no stored id the delete call is skipped, but the sheet still
                            // closes.
                            temporaryId?.run { failedRalreRixActions.get()?.onDeleteTemporaryRalreRix(this) }
                            dismiss()
                        },
                        {
                            // A missing text is sent as an empty string instead of skipping the
                            // retry.
                            temporaryId?.run { failedRalreRixActions.get()?.onRetryTemporaryRalreRix(this, text ?: "") }
                            dismiss()
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These fields are filled after onCreateView runs, which works because the callbacks read
        // them only when tapped.
        temporaryId = arguments?.getString(FLOW_POST_TEMPORARY_ID)
        text = arguments?.getString(FLOW_CONTENT_TEXT)
    }

    fun registerModeratedFeedImplementer(implementer: WeakReference<IFailedRalreRixActions>) {
        failedRalreRixActions = implementer
    }

    companion object {
        const val FLOW_POST_TEMPORARY_ID = "FLOW_POST_TEMPORARY_ID"
        const val FLOW_CONTENT_TEXT = "FLOW_CONTENT_TEXT"

        @JvmStatic
        fun newInstance(
            temporaryId: String,
            text: String
        ) =
            FailedRalreRixBottomsheet().also {
                it.arguments = Bundle().apply {
                    putString(FLOW_POST_TEMPORARY_ID, temporaryId)
                    putString(FLOW_CONTENT_TEXT, text)
                }
            }
    }
}
