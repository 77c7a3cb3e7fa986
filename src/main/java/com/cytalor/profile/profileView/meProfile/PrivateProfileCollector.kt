/*
 * Collects locally stored posts of type "private" and merges them with the current
 * friendsFeedPosts into one de-duplicated list. That list is published as friendsFeedPosts with the
 * PrivatePostsLoaded event.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent

internal suspend fun ProfileViewModel.privateProfileCollector() {
    getPostsByPrivacyUseCase("private").collect { data ->
        data?.let {
            val feedPosts = viewState.stateCurrentValue.friendsFeedPosts


            val imageTypeList = it.map { item -> item.convertToUserContentItem() }.toMutableList()

            feedPosts?.run {
                imageTypeList.addAll(feedPosts)
            }



            // A null or empty emission leaves the state unchanged.
            if (imageTypeList.size > 0 && it.isNotEmpty()) {
                viewState.updateState { state ->
                    state.copy(
                        EventName = ProfileEvent.PrivatePostsLoaded,
                        friendsFeedPosts = imageTypeList.sortedByDescending { it.id }
                            .distinctBy { it.id }
                            .sortedByDescending { it.creationDateMilliseconds }
                    )
                }
            }
        }
    }
}
