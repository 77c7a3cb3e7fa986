/*
 * Holds one immutable snapshot of the feed's state; every field has a default, so FeedState() is
 * an idle, empty feed and updates come through copy.
 */
package com.selvatec.android.ui.feedComponents.state

import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.utils.CacheFeedLists

/**
 * numberOfAds is the only member that overrides CommonState; both positions start at -1.
 */
data class FeedState(
    val event: FeedEvents = FeedEvents.None,
    val cachedFirst: List<UserContentItem> = listOf(),
    val feedItems: List<UserContentItem> = listOf(),
    val prefetchLists: CacheFeedLists = CacheFeedLists(),
    val isRefreshing: Boolean = false,
    val errorMessage: String = "",
    override val numberOfAds: Int = 0,
    val postDeleted: String = "",
    val pagerPosition: Int = -1,
    val insetsLoaded: Boolean = false,
    val selectedPosition: Int = -1,
    val continuationToken: String = "",
    val accessToLoadMore: Boolean = false
) : CommonState
