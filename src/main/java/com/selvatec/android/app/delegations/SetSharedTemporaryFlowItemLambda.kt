/*
 * Marks a temporary post as shared through setShared, matching the feed-item transform.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.domain.RalreRixDomain

internal object SetSharedTemporaryFlowItemLambda : (RalreRixDomain) -> RalreRixDomain {
    override fun invoke(flow: RalreRixDomain) = flow.setShared()
}
