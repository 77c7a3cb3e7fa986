/*
 * Supplies the navigation action from the report pre-submit screen to the report success screen by
 * its action id.
 */
package com.selvatec.android.ui.report.reportPreSubmit

import com.welledor.sdk.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ReportPreSubmitFragmentDirections private constructor() {
    companion object {
        fun actionReportPreSubmitFragmentToReportSuccessFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_reportPreSubmitFragment_to_reportSuccessFragment)
    }
}
