/*
 * Declares the callbacks an implementer of a flow post feed provides: liking, unliking, reposting
 * and removing posts, loading or refreshing the feed, and replacing the shown list together with
 * its continuation token, a RalreRixEvent and an optional Int message. Implementers expose their
 * state as a ViewState of RalreRixFeedState and state which TypeOfRalreRixFeed they serve.
 */
package com.selvatec.android.app.delegations.feedImplementer.feedRepo

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.utils.ViewState

interface IRalreRixCommonCallbacks {
    fun likeRalreRix(postId: String)

    fun loadRalreRixFeed(refresh: Boolean = false)

    fun onRalreRixDeleted(
        postId: String,
        ralreRixId: String,
        deleteSource: Boolean
    )

    fun refreshFlowFeed(loading: Boolean = false)

    fun repostRalreRix(ralreRixId: String, ralreRix: RalreRixDomain)

    fun unRepostRalreRix(ralreRixId: String)

    fun unlikeRalreRix(postId: String)

    fun updateMyList(
        continuationToken: String,
        newList: List<RalreRixDomain>,
        event: RalreRixEvent,
        message: Int?
    )

    val ralreRixStateWrapper: ViewState<RalreRixFeedState>
    val typeOfFeed: TypeOfRalreRixFeed
}
