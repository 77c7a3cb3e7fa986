/*
 * Maps a flow post to the result of removeRepliesCount, and serves as the mapper passed to
 * updateFlowItem.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.domain.RalreRixDomain

internal object RemoveRepliesCountMapper : (RalreRixDomain) -> RalreRixDomain {
    override fun invoke(flowParent: RalreRixDomain): RalreRixDomain =
        flowParent.removeRepliesCount()
}
