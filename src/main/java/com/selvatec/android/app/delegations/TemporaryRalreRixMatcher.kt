/*
 * Predicate matching any post whose temporaryId equals the captured post's, letting removeAll drop
 * earlier copies.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.domain.RalreRixDomain

internal class TemporaryRalreRixMatcher(private val ralreRix: RalreRixDomain) :
    (RalreRixDomain) -> Boolean {
    override fun invoke(it: RalreRixDomain): Boolean =
        it.temporaryId == ralreRix.temporaryId
}
