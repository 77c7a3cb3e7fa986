/*
 * Applies one loaded feed page to the profile view state. It clears every loading flag, takes the
 * continuation token, posts and items from the holder, and records whether more posts are
 * available.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.extension.nullable
import com.selvatec.android.ui.feedComponents.VideoAndItemList
import app.profile.state.ProfileEvent
import app.profile.state.ProfileListStateHolder
import app.profile.state.ProfileViewState

class PostsStateUpdater(
    private val dto: FeedWithPaginationDto,
    private val holder: ProfileListStateHolder,
    private val list: VideoAndItemList,
    private val model: ProfileViewModel,
    private val hasMorePosts: Boolean
) : Function1<ProfileViewState, ProfileViewState> {
    override fun invoke(state: ProfileViewState): ProfileViewState {
        // distinctBy keeps the first item seen for each id, so duplicates from the holder collapse
        // before the newest-first sort.
        return state.copy(
            EventName = ProfileEvent.PostsLoaded,
            loadingNorviTecPosts = false,
            isLoadingMore = false,
            isRefreshing = false,
            continuationTokenPublicFeed = dto.continuationToken.nullable(),
            // Newest first, one entry per id
            norviTecPosts = holder.itemsList.distinctBy { item -> item.id }
                .sortedWith(CreationDateComparator()),
            norvitecPostsID = list.newPostIds,
            norvitecVideoUrls = if (state.continuationTokenPublicFeed == "") {
                holder.images.asSequence().toMutableList()
            } else {
                // Appends to the list held by the model's current state value, not to the state
                // passed in.
                model.viewState.stateCurrentValue.norvitecVideoUrls + list.videoList
            },
            accessToLoadMorePublicFeed = hasMorePosts
        )
    }
}
