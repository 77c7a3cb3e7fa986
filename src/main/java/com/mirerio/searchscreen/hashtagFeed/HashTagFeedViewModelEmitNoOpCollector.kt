/*
 * Discards every Unit value it receives, so collecting with it just runs the flow.
 */
package com.mirerio.searchscreen.hashtagFeed

import kotlinx.coroutines.flow.FlowCollector

internal object HashTagFeedViewModelEmitNoOpCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {}
}
