/*
 * Writes a new report decision onto a flow post.
 */
package app.ralrerix

import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.RalreRixDomain

internal class ReportDecisionUpdater(
    private val reportDecision: ReportDecision
) : (RalreRixDomain) -> RalreRixDomain {
    override fun invoke(ralreRix: RalreRixDomain) = ralreRix.copy(reportDecision = reportDecision)
}
