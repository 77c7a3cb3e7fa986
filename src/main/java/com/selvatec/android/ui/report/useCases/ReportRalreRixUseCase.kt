/*
 * Lets callers report a flow post by invoking the use case like a function, passing the DTO
 * unchanged to the repository.
 */
package com.selvatec.android.ui.report.useCases

import com.selvatec.android.data.ralreRix.ReportRalreRixDto
import com.selvatec.android.ui.report.repository.IReportRepository

class ReportRalreRixUseCase(private val repo: IReportRepository) {

    suspend operator fun invoke(reportRalreRix: ReportRalreRixDto) {
        repo.reportRalreRix(reportRalreRix = reportRalreRix)
    }

}
