/*
 * Per-item transform for the main feed that returns a copy of the post carrying the new moderation
 * decision and leaves its other fields unchanged.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.domain.RalreRixDomain

internal class UpdateModerationDecisionFeedItemLambda(
    private val moderationDecision: ModerationDecision
) : (RalreRixDomain) -> RalreRixDomain {
    override fun invoke(flow: RalreRixDomain): RalreRixDomain {
        return flow.copy(
            moderationDecision = moderationDecision
        )
    }
}
