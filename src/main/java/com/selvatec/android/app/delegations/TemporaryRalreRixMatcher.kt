/*
 * Predicate matching any post whose temporaryId equals the captured post's, letting removeAll drop
 * earlier copies.
 * A predicate that is true only when a post's temporaryId equals the id given at construction.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.domain.RalreRixDomain

internal class TemporaryRalreRixMatcher(private val temporaryId: String) :
    (RalreRixDomain) -> Boolean {
    constructor(ralreRix: RalreRixDomain) : this(ralreRix.temporaryId)

    override fun invoke(flow: RalreRixDomain) =
        flow.temporaryId == temporaryId
}
