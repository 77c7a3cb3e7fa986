/*
 * Holds one snapshot of a search screen's state: post search results with their continuation
 * tokens, cached and prefetched feed lists, window insets, pager and selection positions, searched
 * users, and friendship status for a viewed profile. Because it is a data class, a new state is
 * usually derived with copy(), and equality compares every field.
 */
package com.mirerio.searchscreen

import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.utils.CacheFeedLists

/**
 * With all defaults, a fresh instance reports isLoading true and everything else empty or unset.
 * Positions and insetsTop/insetsBottom use -1 for unset, while insetTop/insetBottom use null.
 * friendStatus and isOut are var, so they can change in place without making a new instance.
 */
data class SearchFeedState (
    val loadItems: Boolean = false,
    val isRefreshing: Boolean = false,
    val continuationTokenPostsSearchGallery: String = "",
    val insetBottom: Int? = null,
    val insetTop: Int? = null,
    val postsSearchFeedItems: List<UserContentItem> = emptyList(),
    val selectedItemId: String = "",
    val EventName: FeedEvents = FeedEvents.None,
    val cachedFirst: List<UserContentItem> = emptyList(),
    val feedItems: List<UserContentItem> = emptyList(),
    val prefetchLists: CacheFeedLists = CacheFeedLists(),
    val isCheckForNewLoading: Boolean = false,
    val hasNewPosts: Boolean = false,
    val errorMessage: String = "",
    val postDeleted: String ="",
    val pagerPosition: Int = -1,
    val insetsLoaded: Boolean = false,
    val selectedPosition: Int = -1,
    val insetsTop: Int = -1,
    val insetsBottom: Int = -1,
    val continuationToken: String = "",
    val accessToLoadMore: Boolean = false,
    val userProfile: InfluencerProfileDto? = null,
    val usersSearched: List<UserRow> = emptyList(),
    val friendId: String = "",
    val friendUnfriendNotSuccess: Boolean = false,
    val hasFriendRequest: Boolean = false,
    var friendStatus: String = "",
    val isFriends: Boolean = false,
    var isOut: Boolean = false,
    val friendRequestId: String = "",
    val position: Int = 0,
    val doAddedNotSuccess: Boolean = false,
    val error: Int? = null,
    val message: String = "",
    val oldCount : Int = 0,
    val visitingPosition: Int = -1,
    val searchMode: Boolean = false,
    val isLoading: Boolean = true
)
