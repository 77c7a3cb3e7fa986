/*
 * Immutable data class holding shares, reposts, loves and search result lists, each with its own
 * loading flag and continuation token, plus the event, messages, tab and keyword; changing any
 * value needs copy().
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.data.domain.UserRow

/**
 * Defaults: shimmer on, every list empty, no error, event NONE, tab 0.
 */
data class SocialListRalreRixState(
    val showShimmer: Boolean = true,
    val isLoadingLoves: Boolean = false,
    val isLoadingRepost: Boolean = false,
    val isLoadingSearch: Boolean = false,
    val isLoadingShares: Boolean = false,
    val searchMode: Boolean = false,
    val messageError: Int? = null,
    val continuationTokenShares: String = "",
    val continuationTokenReposts: String = "",
    val continuationTokenLoves: String = "",
    val continuationTokenSearch: String = "",
    val sharesList: List<UserRow> = listOf(),
    val repostsList: List<UserRow> = listOf(),
    val lovesList: List<UserRow> = listOf(),
    val searchList: List<UserRow> = listOf(),
    val eventName: EventSocialList = EventSocialList.NONE,
    val message: String? = null,
    val currentTab: Int? = 0,
    val keyword: String = "",
    // Written only by the unreached reducers beside the view model (README); nothing reads them.
    val isLoading: Boolean = false,
    val isReloading: Boolean = false,
    val isLoadingList: Boolean = false,
    val isLoadingFollowers: Boolean = false,
    val isLoadingAlternate: Boolean = false,
    val isSearchLoaded: Boolean = false,
    val showSentRequests: Boolean = false,
    val showReceivedRequests: Boolean = false,
    val animateCollapsingToolbar: Boolean = false,
    val continuationToken: String = "",
    val failedAlternateToken: String = "",
    val failedAlternateTokenFollowers: String = "",
    val listet: List<UserRow> = listOf(),
    val listetFollowers: List<UserRow> = listOf(),
    val listetAlternate: List<UserRow> = listOf()
)
