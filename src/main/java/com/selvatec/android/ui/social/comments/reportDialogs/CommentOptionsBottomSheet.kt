/*
 * Shows the option sheet for one comment. It has a delete button, which is made visible only when
 * the caller passed mypost as true. It also has a report button, which opens a
 * ReportBottomCommentSheet and closes this sheet. Callers should call setDeleteAction before the
 * sheet is shown, because mypost is read only once, in onViewCreated. The report and delete
 * lambdas are read when a button is clicked.
 */
package com.selvatec.android.ui.social.comments.reportDialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ReportOptionsBottomSheetBinding
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference

class CommentOptionsBottomSheet : BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners16dp) {
    private var binding: ReportOptionsBottomSheetBinding by ResettableReference(ref)
    private var actionReport: (() -> Unit)? = null
    private var actionDelete: (() -> Unit)? = null
    /**
     * Changing this after onViewCreated has run does not change the delete button's visibility.
     */
    private var mypost = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReportOptionsBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sheet = ReportBottomCommentSheet()

        // show() is called only when mypost is true; otherwise the button keeps the visibility its
        // layout gives it.
        if (mypost) {
            binding.deleteBtn.show()
        }
        binding.deleteBtn.setSafeOnClickListener {
            actionDelete?.invoke()
            dismiss()
        }
        // The wrapper reads actionReport at submit time, so a lambda set later is still used.
        // Because the wrapper is never null, the final message sheet always appears after submit,
        // even when this sheet has no actionReport.
        sheet.setActionReport {
            actionReport?.invoke()
        }
        binding.reportBtn.setSafeOnClickListener {
            // The report sheet is shown through parentFragmentManager before this sheet dismisses
            // itself.
            sheet.show(parentFragmentManager, "ReportBottomCommentSheet")
            dismiss()
        }
    }

    fun setActionReport(lambda: () -> Unit) {
        actionReport = lambda
    }

    fun setDeleteAction(lambda: () -> Unit, mypost: Boolean) {
        actionDelete = lambda
        this.mypost = mypost
    }

}
