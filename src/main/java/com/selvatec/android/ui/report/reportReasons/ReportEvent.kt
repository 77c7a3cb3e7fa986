/*
 * A closed set of singleton states that a report screen can emit.
 */
package com.selvatec.android.ui.report.reportReasons

sealed class ReportEvent {
    object Initialise: ReportEvent()
    object ReportSuccess: ReportEvent()
    object ReportFailure: ReportEvent()
    object Error: ReportEvent()
    object ActionBlocked: ReportEvent()
    object None: ReportEvent()
}
