/*
 * Writes a new moderation decision onto a flow post.
 */
package app.ralrerix

import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.domain.RalreRixDomain

internal class ModerationDecisionUpdater(
    private val moderationDecision: ModerationDecision
) : (RalreRixDomain) -> RalreRixDomain {
    override fun invoke(ralreRix: RalreRixDomain) = ralreRix.copy(moderationDecision = moderationDecision)
}
