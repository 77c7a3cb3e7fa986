/*
 * Builds the next profile view state from two converted pages. The first page fills the main lists
 * and the public-feed fields, and the second fills the media-gallery lists and the private-feed
 * fields. Every loading flag is cleared, and both continuation tokens are replaced by the new
 * pages' tokens.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileListStateHolder
import app.profile.state.ProfileViewState
import com.selvatec.android.data.FeedWithPaginationDto

/**
 * firstState is read alongside firstDto and secondState alongside secondDto. Item lists come from
 * the holders, while tokens and post checks come from the DTOs.
 */
class StateReducer(private val secondDto: FeedWithPaginationDto, private val firstDto: FeedWithPaginationDto, private val firstState: ProfileListStateHolder, private val model: ProfileViewModel, private val secondState: ProfileListStateHolder) {
    /**
     * The token check reads the state passed in, but the list appended to is the one in
     * model.viewState.stateCurrentValue. For example, with a non-empty public token and three new
     * images, the stored list grows by three. A null DTO token is stored as an empty string, so the
     * next call starts the list over. Each load-more flag is true when its page has posts.
     * hasEmptyFeeds needs both item lists to be empty.
     */
    fun reduce(state: ProfileViewState): ProfileViewState {
        val event = ProfileEvent.LoadFirstProfileFeedPage
        // An empty continuation token means a first page: the lists start over, otherwise they are appended to.
        return state.copy(
            EventName = event,
            loadingItems = false,
            isLoadingMore = false,
            loadingNorviTecPosts = false,
            loadingPrivatePosts = false,
            showShimmer = false,
            norviTecPosts = firstState.itemsList,
            friendsFeedPosts = secondState.itemsList,
            norvitecPostsID = firstState.newPostsId,
            friendsPostsID = secondState.newPostsId,
            imagesNorviTec = firstState.videoList,
            imagesFriends = secondState.videoList,
            norvitecVideoUrls = if (state.continuationTokenPublicFeed == "") firstState.images.toMutableList() else model.viewState.stateCurrentValue.norvitecVideoUrls + firstState.images,
            friendsVideoUrls = if (state.continuationTokenPrivateFeed == "") secondState.images.toMutableList() else model.viewState.stateCurrentValue.friendsVideoUrls + secondState.images,
            continuationTokenPublicFeed = firstDto.continuationToken ?: "",
            continuationTokenPrivateFeed = secondDto.continuationToken ?: "",
            accessToLoadMorePublicFeed = firstDto.posts.isNotEmpty(),
            accessToLoadMorePrivateFeed = secondDto.posts.isNotEmpty(),
            hasEmptyFeeds = firstState.itemsList.isEmpty() && secondState.itemsList.isEmpty()
        )
    }
}
