/*
 * Immutable snapshot of a flow-post feed: the latest event, temporary and displayed posts, an
 * optional numeric message, paging token, deleted ids and UI flags; the defaults describe an
 * empty, idle feed.
 */
package com.selvatec.android.app.commonState.ralreRixFeedState

import com.selvatec.android.data.domain.RalreRixDomain

data class RalreRixFeedState(
    val eventName:RalreRixEvent=RalreRixEvent.None,
    val temporaryFlowPosts:List<RalreRixDomain> = listOf(),
    val itemsFlowFeed: List<RalreRixDomain> = listOf(),
    val message: Int? = null,
    val isLoading:Boolean=false,
    val goToFirstRalreRix: Boolean = false,
    val refreshFeed:Boolean = false,
    val continuationToken: String = "",
    val shouldLoadMore: Boolean = false,
    val deletedItems : List<String> = listOf()
    )
