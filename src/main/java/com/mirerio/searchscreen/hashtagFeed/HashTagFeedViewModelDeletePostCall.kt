/*
 * Runs a post deletion by calling the model's delete use case for the post id, then collecting the
 * returned flow with a collector that updates caches and the displayed feed on each emission.
 */
package com.mirerio.searchscreen.hashtagFeed

import kotlinx.coroutines.CoroutineScope

class HashTagFeedViewModelDeletePostCall(
    private val model: HashTagFeedViewModel,
    private val postId: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends in the caller's coroutine until the delete flow completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val deletePostFlow = model.deletePostUseCase(postId)
        deletePostFlow.collect(HashTagFeedViewModelDeletePostCollector(model, postId))
    }
}
