/*
 * Moderation outcomes for a report, with null-tolerant checks that return false for a null
 * decision.
 */
package com.selvatec.android.data

enum class ReportDecision {
    None,
    Restored,
    Restricted,
    RestrictionAppealed,
    Dismissed,
    Removed
}

fun ReportDecision?.isRestricted(): Boolean = this == ReportDecision.Restricted

fun ReportDecision?.isRestrictionAppealed(): Boolean = this == ReportDecision.RestrictionAppealed
