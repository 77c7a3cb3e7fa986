/*
 * Declares the report calls. Post and flow-post reports are suspend calls that return nothing.
 */
package com.selvatec.android.ui.report.repository

import com.selvatec.android.data.ReportPost
import com.selvatec.android.data.eightSocial.DtoReportCitizen
import com.selvatec.android.data.ralreRix.ReportRalreRixDto
import com.selvatec.android.ui.social.domain.socialActions.report.DomainReportCitizenResponse
import kotlinx.coroutines.flow.Flow

interface IReportRepository {
    suspend fun reportPost(reportPost: ReportPost)
    suspend fun reportRalreRix(reportRalreRix: ReportRalreRixDto)
    /**
     * A user report instead returns a Flow of the domain response.
     */
    fun reportUser(reportUserDT: DtoReportCitizen): Flow<DomainReportCitizenResponse>
}
