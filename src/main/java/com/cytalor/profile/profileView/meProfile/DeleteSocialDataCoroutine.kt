/*
 * Wraps social-data deletion in a cold flow. Nothing runs until the flow is collected, and then it
 * emits Unit once.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ProfileViewModel.DeleteSocialDataCoroutine(postId: String): Flow<Unit> {
    val localPostId = postId
    return flow {
        deleteSocialDataFeedOfAPost(localPostId)
        emit(Unit)
    }
}
