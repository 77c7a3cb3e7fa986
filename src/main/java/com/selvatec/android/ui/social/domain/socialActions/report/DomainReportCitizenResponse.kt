/*
 * Holds the id of a submitted report, which defaults to an empty string when none is given.
 */
package com.selvatec.android.ui.social.domain.socialActions.report

data class DomainReportCitizenResponse(
    val reportId: String = "",
)
