/*
 * Mapper that returns a feed post edited by editRalreRixContent with the captured content and
 * links, for use with updateFlowItem.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.domain.DomainLink
import com.selvatec.android.data.domain.RalreRixContent
import com.selvatec.android.data.domain.RalreRixDomain

internal class ItemsRalreRixEditor(
    private val ralreRixContent: RalreRixContent,
    private val links: List<DomainLink>
) : (RalreRixDomain) -> RalreRixDomain {
    override fun invoke(flow: RalreRixDomain): RalreRixDomain =
        flow.editRalreRixContent(ralreRixContent, links)
}
