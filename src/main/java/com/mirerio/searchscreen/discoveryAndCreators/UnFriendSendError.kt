/*
 * Suspend block that sends its fixed message through the view model's sendError and ignores the
 * scope it receives.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import kotlinx.coroutines.CoroutineScope

internal class UnFriendSendError(
    private val model: PostsSearchViewModel,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.sendError(message)
    }
}
