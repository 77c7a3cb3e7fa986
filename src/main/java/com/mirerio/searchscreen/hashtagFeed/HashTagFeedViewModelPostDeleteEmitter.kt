/*
 * Acts as a flow builder body that deletes the post's social feed data through the model's
 * post-action delegate, then emits one Unit.
 */
package com.mirerio.searchscreen.hashtagFeed

import kotlinx.coroutines.flow.FlowCollector

internal class HashTagFeedViewModelPostDeleteEmitter(
    private val model: HashTagFeedViewModel,
    private val postId: String,
) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        model.postActionsDelegation.deleteSocialDataFeedOfAPost(postId)
        // Reached only after the deletion returns; if it throws, nothing is emitted.
        collector.emit(Unit)
    }
}
