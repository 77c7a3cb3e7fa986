/*
 * Immutable snapshot of a report being built: its event, primary and optional secondary reason,
 * target post or user ID, and entered text, with null meaning not yet set.
 */
package com.selvatec.android.ui.report.reportReasons

import com.selvatec.android.data.domain.ReportReason

data class ReportState(
    val event: ReportEvent = ReportEvent.None,
    val whereItStartedFrom: Boolean =
        true,
    val reason: ReportReason? = null,
    val postId: String? = null,
    val userId: String? = null,
    val secondaryReason: ReportReason? = null,
    val inputText: String? = null,
    val reportUserFromPost: Boolean = false
)
