/*
 * Asks the user to confirm a comment report. Submit runs the report action, shows a
 * FinalMessageBottomSheet and then dismisses this sheet. Cancel only dismisses it. A new
 * final-message sheet is created each time this view is created.
 */
package com.selvatec.android.ui.social.comments.reportDialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ReportBottomSheetBinding
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference

class ReportBottomCommentSheet : BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners18dp) {
    private var binding: ReportBottomSheetBinding by ResettableReference(ref)
    /**
     * This is set through setActionReport. If it is still null when submit is clicked, the sheet
     * closes without showing a final message.
     */
    private var actionReport : (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReportBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sheet = FinalMessageBottomSheet()

        binding.submitBtn.setSafeOnClickListener {
            // dismiss() below runs whether or not an action was set. Only the final message
            // depends on the action.
            actionReport?.let {
                it.invoke()
                sheet.show(parentFragmentManager, "TAGGED")
            }
            dismiss()
        }

        binding.cancelBtn.setSafeOnClickListener {
            dismiss()
        }
    }

    fun setActionReport(lambda: () -> Unit) {
        actionReport = lambda
    }

}
