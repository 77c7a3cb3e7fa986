/*
 * Applies the same editRalreRixContent call with the captured content and links, as a separate
 * mapper for temporary posts.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.domain.DomainLink
import com.selvatec.android.data.domain.RalreRixContent
import com.selvatec.android.data.domain.RalreRixDomain

internal class TemporaryRalreRixEditor(
    private val ralreRixContent: RalreRixContent,
    private val links: List<DomainLink>
) : (RalreRixDomain) -> RalreRixDomain {
    override fun invoke(flow: RalreRixDomain): RalreRixDomain =
        flow.editRalreRixContent(ralreRixContent, links)
}
