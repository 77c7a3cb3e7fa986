/*
 * Returns a copy of one RalreRixDomain with only its report decision replaced; the report decision
 * reducer applies it to items in itemsFlowFeed.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.RalreRixDomain

internal class RalreRixFeedCommonViewModelUpdateReportDecisionOfRalreRix11(
    private val reportDecision: ReportDecision
) : (RalreRixDomain) -> RalreRixDomain {

    override fun invoke(flow: RalreRixDomain): RalreRixDomain {
        return flow.copy(
            reportDecision = reportDecision
        )
    }

}
