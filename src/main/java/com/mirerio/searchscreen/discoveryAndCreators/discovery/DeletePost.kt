/*
 * Deletes a post through the use case and passes the result to a DeletePostCollector built from
 * this view model and the post id.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun DiscoveryViewModel.deletePostFromFeed(postId: String) {
    flow {
        // Delete the post and pass on the result
        val isDeleted = deletePostUseCase.invoke(postId)
        // Nothing is emitted if the deletion throws, so the collector receives nothing.
        emit(isDeleted)
    }
        .catch {
            // Errors are swallowed; nothing is collected then.
        }
        .collect(DeletePostCollector(this,postId))
}
