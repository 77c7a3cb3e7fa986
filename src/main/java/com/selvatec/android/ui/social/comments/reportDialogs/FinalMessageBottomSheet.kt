/*
 * Shows a final message in a bottom sheet with 18dp rounded corners. It only inflates
 * FinalMessageSheetBinding, with no listeners or state of its own. ReportBottomCommentSheet shows
 * it after a report is submitted.
 */
package com.selvatec.android.ui.social.comments.reportDialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FinalMessageSheetBinding
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference

class FinalMessageBottomSheet : BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners18dp) {
    private var binding: FinalMessageSheetBinding by ResettableReference(ref)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FinalMessageSheetBinding.inflate(inflater)
        return binding.root
    }
}
