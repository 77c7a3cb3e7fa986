/*
 * Serves as a flow catch handler for feed loading: any error, whatever its type, makes the model
 * update its state for an HTTP failure.
 */
package com.mirerio.searchscreen.hashtagFeed

import kotlinx.coroutines.flow.FlowCollector

internal class HashTagFeedViewModelLoadErrorHandler(
    private val model: HashTagFeedViewModel,
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        model.updateStateAfterHttpFailure()
    }
}
