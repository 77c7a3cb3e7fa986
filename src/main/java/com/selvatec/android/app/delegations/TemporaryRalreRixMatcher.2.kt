/*
 * A predicate that is true only when a post's temporaryId equals the id given at construction.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.domain.RalreRixDomain

internal class TemporaryRalreRixMatcher(private val temporaryId: String) :
    (RalreRixDomain) -> Boolean {
    override fun invoke(flow: RalreRixDomain) =
        flow.temporaryId == temporaryId
}
