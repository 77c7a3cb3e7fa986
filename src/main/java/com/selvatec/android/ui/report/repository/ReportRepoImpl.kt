/*
 * Implements IReportRepository by forwarding each call to ApiInteractor's userApiClient. Only the
 * flow-post call also passes an API version from ApiVersions.
 */
package com.selvatec.android.ui.report.repository

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.ReportPost
import com.selvatec.android.data.eightSocial.DtoReportCitizen
import com.selvatec.android.data.ralreRix.ReportRalreRixDto
import com.selvatec.android.ui.social.domain.socialActions.report.DomainReportCitizenResponse
import com.selvatec.android.ui.social.domain.socialActions.report.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ReportRepoImpl(val apiClient: ApiInteractor) : IReportRepository {

    override suspend fun reportPost(reportPost: ReportPost) {
        apiClient.userApiClient.reportPost(reportPost)
    }

    override suspend fun reportRalreRix(reportRalreRix: ReportRalreRixDto) {
        apiClient.userApiClient.reportRalreRix(ApiVersions.REPORT_FLOW_POST.version, reportRalreRix)
    }

    /**
     * This is a cold flow, so the request runs on each collection and emits a single mapped value.
     * Errors from the call reach the collector.
     */
    override fun reportUser(reportUserDT: DtoReportCitizen): Flow<DomainReportCitizenResponse> = flow {
        emit(apiClient.userApiClient.reportUser(reportUserDT).toDomain())
    }
}
