/*
 * The same copy for temporary posts returns the post with the new moderation decision and keeps
 * every other field as it was.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.domain.RalreRixDomain

internal class UpdateModerationDecisionTemporaryItemLambda(
    private val moderationDecision: ModerationDecision
) : (RalreRixDomain) -> RalreRixDomain {
    override fun invoke(flow: RalreRixDomain): RalreRixDomain {
        return flow.copy(
            moderationDecision = moderationDecision
        )
    }
}
