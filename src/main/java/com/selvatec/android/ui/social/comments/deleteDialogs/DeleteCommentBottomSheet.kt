/*
 * Shows a rounded-corner bottom sheet for deleting a comment. The sheet does no deletion itself.
 * Tapping the delete button runs the showSnackbar callback given by whoever created the sheet,
 * then dismisses the sheet.
 */
package com.selvatec.android.ui.social.comments.deleteDialogs

import app.ui.binding.DeleteCommentSheetBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference

class DeleteCommentBottomSheet(
    private val showSnackbar: () -> Unit = {}
) : BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners16dp) {
    /**
     * The binding is held through a ResettableReference delegate on ref. It is first assigned in
     * onCreateView, before onViewCreated reads it.
     */
    private var binding: DeleteCommentSheetBinding by ResettableReference(ref)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeleteCommentSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the framework recreates (after a rotation, say) has only the default callback,
        // so it closes instead of offering a delete that does nothing.
        if (savedInstanceState != null) dismiss()
        // The callback runs before dismiss(), so the caller's action starts while the sheet is
        // still showing.
        binding.deleteButtons.setSafeOnClickListener {
            showSnackbar()
            dismiss()
        }
    }
}
