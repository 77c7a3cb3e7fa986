/*
 * Builds the state after a feed page loads. It combines the page DTO, the merged list holder and
 * the page's converted items into one copy of the state, marked PostsLoaded with the loading flags
 * cleared.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileListStateHolder
import app.profile.state.ProfileViewState
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.extension.nullable
import com.selvatec.android.ui.feedComponents.VideoAndItemList

internal class FeedStateReducer(
    private val dto: FeedWithPaginationDto,
    private val holder: ProfileListStateHolder,
    private val model: ProfileViewModel,
    private val itemList: VideoAndItemList
) : (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState): ProfileViewState {
        val profileCurrentEvent = ProfileEvent.PostsLoaded
        val continuationTokenPrivateFeed = dto.continuationToken.nullable()
        // Drops repeated ids, keeping the first, then sorts newest first. For example, A at 5, B
        // at 9 and A again give B, A.
        val listUserContentItemSortHelper = holder.itemsList
            .distinctBy { it.id }
            .sortedWith(NewestFirstComparator)
        // The feed counts as empty only when the merged list and the current norviTecPosts are
        // both empty.
        val isFeedImagesAndVideosEmptyFlag =
            holder.itemsList.isEmpty() && model.viewState.stateCurrentValue.norviTecPosts.isEmpty()
        val idsNewToFriendsFeed = itemList.newPostIds
        val videoUrlFriendsFeed = holder.videoList
        // Loading more stays enabled as long as the server page had posts.
        val isFriendsFeedLoadMore = dto.posts.isNotEmpty()
        // An empty stored token marks the first page, which takes the holder's images. Later pages
        // add this page's images onto the current imagesFriends list.
        val imagesSelectedFriendsFeed = if (state.continuationTokenPrivateFeed == "") {
            holder.images.toMutableList()
        } else {
            model.viewState.stateCurrentValue.imagesFriends + holder.images
        }
        return state.copy(
            EventName = profileCurrentEvent,
            isLoadingMore = false,
            loadingPrivatePosts = false,
            friendsFeedPosts = listUserContentItemSortHelper,
            hasEmptyFeeds = isFeedImagesAndVideosEmptyFlag,
            friendsPostsID = idsNewToFriendsFeed,
            friendsVideoUrls = videoUrlFriendsFeed,
            imagesFriends = imagesSelectedFriendsFeed,
            continuationTokenPrivateFeed = continuationTokenPrivateFeed,
            accessToLoadMorePrivateFeed = isFriendsFeedLoadMore,
        )
    }
}
