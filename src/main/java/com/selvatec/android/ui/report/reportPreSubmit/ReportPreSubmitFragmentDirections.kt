/*
 * Supplies the navigation action from the report pre-submit screen to the report success screen by
 * its action id.
 */
package com.selvatec.android.ui.report.reportPreSubmit

import com.welledor.sdk.R
import v3.a_2
import v3.l_2

class ReportPreSubmitFragmentDirections private constructor() {
    companion object {
        fun actionReportPreSubmitFragmentToReportSuccessFragment(): l_2 = a_2(R.id.action_reportPreSubmitFragment_to_reportSuccessFragment)
    }
}
