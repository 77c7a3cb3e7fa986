/*
 * Marks a post as appealed. Restricted posts get a new report decision, other posts a new
 * moderation decision, and all other fields are copied.
 */
package app.ralrerix

import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.RalreRixDomain

class AppealDecisionReducer(
    private val isRestricted: Boolean
) : (RalreRixDomain) -> RalreRixDomain {

    /**
     * Each call changes exactly one decision, so with isRestricted true the moderation value stays
     * as it was.
     */
    override fun invoke(currentRalreRix: RalreRixDomain) =
        if (isRestricted) {
            currentRalreRix.copy(reportDecision = ReportDecision.RestrictionAppealed)
        } else {
            currentRalreRix.copy(
                moderationDecision = ModerationDecision.RejectionAppealed
            )
        }

}
