/*
 * The post actions a flow-post feed's view model offers its UI: likes, reposts, shares, deletes,
 * the parent chain of a reply, refresh and paging. callbacks is the feed that owns the state.
 */
package com.selvatec.android.app.delegations.ralreRixDelegations.viewModel

import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IRalreRixCommonCallbacks
import com.selvatec.android.data.domain.RalreRixDomain

interface IRalreRixViewModelDelegation {
    var callbacks: IRalreRixCommonCallbacks?
    fun deleteMyRalreRix(flowId: String, replyId: String, effectiveIdRalreRix: String)
    fun getParentChainOfRalreRix(ralreRix: RalreRixDomain): List<RalreRixDomain>
    fun likeFlow(effectiveId: String)
    fun unLikeFlow(effectiveId: String)
    fun repostFlow(effectiveId: String, model: RalreRixDomain)
    fun unRepostFlow(effectiveId: String)
    fun shareFlow(effectiveId: String)
    fun refreshRalreRixFeed()
    fun scrollToRalreRixFeedEnd()
}
