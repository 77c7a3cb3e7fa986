/*
 * Serves as a flow catch handler that swallows every error without emitting or rethrowing.
 */
package com.mirerio.searchscreen.hashtagFeed

import kotlinx.coroutines.flow.FlowCollector

internal object HashTagFeedViewModelEmitErrorHandler : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {}
}
