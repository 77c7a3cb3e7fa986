/*
 * Removes a post locally. It deletes the post's social data and ignores any failure, filters the
 * post out of both post lists, invalidates the profile posts cache, then applies
 * ContentStateUpdater.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.catch

internal suspend fun ProfileViewModel.RemovePostCoroutine(postId: String) {
    DeleteSocialDataCoroutine(postId).catch { SuspendErrorHandler(it) }.collect(NoOpCollector)
    val newListEight = viewState.stateCurrentValue.norviTecPosts.filter { it.id != postId }
    val newListFriends = viewState.stateCurrentValue.friendsFeedPosts.filter { it.id != postId }
    preferencesCache.invalidateCacheMyProfilePosts()
    viewState.updateState(ContentStateUpdater(newListEight, newListFriends, postId))
}
