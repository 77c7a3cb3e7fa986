/*
 * Applies removeRepliesCount to the parent of a deleted post; RalreRixDeleteReducer uses it with
 * updateFlowItem.
 */
package app.ralrerix

import com.selvatec.android.data.domain.RalreRixDomain

/**
 * reducer to update the replies count
 */
internal object ParentRepliesCountDecrementer : (RalreRixDomain) -> RalreRixDomain {

    override fun invoke(parentOfDeletedFlow: RalreRixDomain): RalreRixDomain {
        return parentOfDeletedFlow.removeRepliesCount()
    }
}
