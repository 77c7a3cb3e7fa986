/*
 * Turns each feed DTO into one cache entry with converted items, keeps the first entity for each
 * flow id, and emits the entry downstream.
 */
package com.selvatec.android.app.repositories.ralreRixRepo

import com.selvatec.android.data.ralreRix.RalreRixFeedCache
import com.selvatec.android.data.ralreRix.RalreRixFeedDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that receives feed DTOs and emits cache entities.
 */
class FeedCacheCollector(
    private val downstream: FlowCollector<RalreRixFeedCache>
) : FlowCollector<RalreRixFeedDto> {
    override suspend fun emit(value: RalreRixFeedDto) {
        // Null lists, null items and null conversions are skipped, and a null list still yields an
        // empty entry.
        val entities = value.feedItems
            ?.mapNotNull { it?.convertToRalreRixMainFeedEntity() }
            ?: emptyList()

        // Drop entries that repeat an already seen flow id
        val uniqueEntities = entities.asSequence().distinctBy(FlowIdSelector).toList()

        val cache = RalreRixFeedCache(
            value.continuationToken,
            uniqueEntities
        )

        downstream.emit(cache)
    }
}
