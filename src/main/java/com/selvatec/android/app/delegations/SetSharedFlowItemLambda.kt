/*
 * Per-item transform that marks one feed post as shared via setShared.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.domain.RalreRixDomain

internal object SetSharedFlowItemLambda : (RalreRixDomain) -> RalreRixDomain {
    override fun invoke(flow: RalreRixDomain) = flow.setShared()
}
