/*
 * Maps a report DTO to its domain form and turns a null reportId into an empty string, so the
 * domain value is never null.
 */
package com.selvatec.android.ui.social.domain.socialActions.report

import com.selvatec.android.data.eightSocial.DtoReportDetails

fun DtoReportDetails.toDomain(): DomainReportCitizenResponse {
    return DomainReportCitizenResponse(
        reportId = this.reportId ?: "",
    )
}
