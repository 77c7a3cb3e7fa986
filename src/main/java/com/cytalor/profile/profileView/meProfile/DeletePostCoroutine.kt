/*
 * Deletes a post, sending failures to ShowErrorStateUpdate and refetching the post on each
 * emission.
 */
package com.cytalor.profile.profileView.meProfile

internal suspend fun ProfileViewModel.DeletePostCoroutine(postId: String) {
    val variablePostId = postId
    deletePostUseCase.invoke(
        postId = variablePostId,
        onErrorAction = ShowErrorStateUpdate(this),
    ).collect(ReloadCollector(this, variablePostId))
}
