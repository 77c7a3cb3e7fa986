/*
 * Lists moderation outcomes. isRejected counts both kinds of rejection and an appealed rejection
 * as rejected, and treats null as not rejected.
 */
package com.selvatec.android.data

enum class ModerationDecision {
    Unknown,
    RejectionAppealed,
    DefaultApproved,
    ModeratorApproved,
    MachineRejected,
    ModeratorRejected
}

fun ModerationDecision?.isRejected(): Boolean =
        this == ModerationDecision.ModeratorRejected || this == ModerationDecision.MachineRejected ||
                this == ModerationDecision.RejectionAppealed
