/*
 * Supplies the single navigation action from the reason list to the pre-submit screen as
 * argument-free NavDirections; the class itself cannot be instantiated.
 */
package com.selvatec.android.ui.report.reportReasons

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welledor.sdk.R

class ReportReasonsFragmentDirections private constructor() {
    companion object {
        fun actionReportReasonsFragmentToReportPreSubmitFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_reportReasonsFragment_to_reportPreSubmitFragment)
    }
}
