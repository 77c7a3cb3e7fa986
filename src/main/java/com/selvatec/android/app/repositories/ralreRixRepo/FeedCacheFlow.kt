/*
 * Adapts a feed DTO stream into a cache-entry stream by wrapping each downstream collector in
 * FeedCacheCollector.
 */
package com.selvatec.android.app.repositories.ralreRixRepo

import com.selvatec.android.data.ralreRix.RalreRixFeedCache
import com.selvatec.android.data.ralreRix.RalreRixFeedDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow wrapper that transforms feed DTOs into cache entities.
 */
class FeedCacheFlow(
    private val upstream: Flow<RalreRixFeedDto>
) : Flow<RalreRixFeedCache> {
    override suspend fun collect(collector: FlowCollector<RalreRixFeedCache>) {
        // Upstream is re-collected on each collect call, which keeps the flow cold.
        upstream.collect(FeedCacheCollector(collector))
    }
}
